// Stand-in for AMap's weather search (com.amap.api.services.weather, the AMap search SDK: a server, not
// served). It answers a live-weather query with the city's weather from the place data, reported at the
// start of the current hour, and a city it does not know with its error code.
package com.amap.api.services.weather

import android.content.Context
import com.amap.api.services.core.AMapData
import com.amap.api.services.core.AMapException
import java.text.SimpleDateFormat
import java.util.Date

class WeatherSearch(context: Context?) {
    var query: WeatherSearchQuery? = null
    private var listener: OnWeatherSearchListener? = null

    fun setOnWeatherSearchListener(listener: OnWeatherSearchListener) {
        this.listener = listener
    }

    fun searchWeatherAsyn() {
        val query = query ?: return
        val city = AMapData.city(query.city)
        AMapData.answer {
            if (query.type != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                listener?.onWeatherForecastSearched(null, AMapData.CODE_UNKNOWN_PLACE)
            } else if (city == null) {
                listener?.onWeatherLiveSearched(null, AMapData.CODE_UNKNOWN_PLACE)
            } else {
                val (weather, temperature, windDirection, windPower, humidity) = city.rest
                val reportTime = SimpleDateFormat("yyyy-MM-dd HH:00:00").format(Date())
                val live = LocalWeatherLive(reportTime, weather, temperature, windDirection, windPower, humidity)
                listener?.onWeatherLiveSearched(LocalWeatherLiveResult(live), AMapException.CODE_AMAP_SUCCESS)
            }
        }
    }

    interface OnWeatherSearchListener {
        fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, rCode: Int)

        fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, rCode: Int)
    }
}

class WeatherSearchQuery(val city: String, val type: Int) {
    companion object {
        const val WEATHER_TYPE_LIVE = 1
    }
}

class LocalWeatherLiveResult(val liveResult: LocalWeatherLive)

class LocalWeatherLive(
    val reportTime: String, val weather: String, val temperature: String,
    val windDirection: String, val windPower: String, val humidity: String
)

/** The app asks for no forecast; the stand-in has none. */
class LocalWeatherForecastResult
