package com.valroto.gjchuxing.data.net.response.rtbus

import com.valroto.gjchuxing.R

/** The weather server's answer: code 0 with data, else the message of what failed. */
class WeatherRes<T>(val code: Int, val msg: String?, val data: T?)

/** The 24-hour forecast; the range is worked out from its hours. */
class Hour24(val weather: String?, val hours: List<HourItem>?) {
    var minTemp: String? = null
    var maxTemp: String? = null
}

data class HourItem(val time: String, val temp: String, val weather: String)

class AirQuality(val aqi: String?, val pm25: String?)

class AirIndex(val humidity: String?, val pressure: String?)

/** One day of the long forecast. */
data class Day30(val date: String, val weather: String, val tempMin: String, val tempMax: String)

/** One live (life) index, such as dressing or car washing. */
data class Live(val name: String, val category: String) {
    val nameEx: String get() = name
    val iconEx: Int get() = R.drawable.ic_weather
}
