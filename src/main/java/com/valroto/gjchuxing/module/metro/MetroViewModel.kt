package com.valroto.gjchuxing.module.metro

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import api.HttpApi
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.valroto.gjchuxing.util.orThrow
import com.velnerel.timebus.data.bean.Planning
import com.velnerel.timebus.data.bean.PlanningList
import com.velnerel.timebus.util.LocService
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import org.koin.java.KoinJavaComponent
import toast.ToastUtil
import java.util.Calendar

/**
 * The metro page's state: the city's weather line, whether the page is located (the map and the
 * station inputs) or shows the location prompt, the start and end stations and the routes found.
 */
class MetroViewModel(app: Application) : MYBaseViewModel(app) {
    val temperatureText = MutableLiveData<String>()
    val weatherIcon = MutableLiveData<Int>()
    val ishow = MutableLiveData<Boolean>()
    val weatherText = MutableLiveData<String>()
    val start = MutableLiveData<String>()
    val showMap = MutableLiveData<Boolean>()
    val end = MutableLiveData<String>()

    /** The point ("lng,lat") of each station picked, by its name. */
    val points = HashMap<String, String>()
    val routes = MutableLiveData<List<Planning>>()

    /** Locates once; the fix's city becomes the app's city when none was picked yet. */
    fun locate() {
        val service = LocService(app, Looper.getMainLooper())
        service.registerAmapListener { location ->
            service.destoryAmap()
            if (location.errorCode != AMapLocation.LOCATION_SUCCESS) return@registerAmapListener ToastUtil.show(app, location.errorInfo)
            val city = MyApplication.instance.appViewModel.city
            if (city.value.isNullOrEmpty()) city.value = location.city
            showMap.value = true
        }
        service.startAmap()
    }

    /** The weather server's weather of the city now: its text, this hour's temperature and an icon. */
    fun loadWeather(city: String) {
        execute {
            val api = KoinJavaComponent.get<WeatherApi>(WeatherApi::class.java)
            api.hour24(api.searchCity(city).orThrow().first().adcode).orThrow()
        }.onSuccess {
            val weather = it?.weather.orEmpty()
            weatherText.value = weather
            temperatureText.value = it?.hours?.getOrNull(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))?.temp?.plus("°")
            weatherIcon.value = when {
                "雷阵雨" in weather -> R.mipmap.leizhenyu
                "阴" in weather -> R.mipmap.yin
                "雪" in weather -> R.mipmap.weather_snows
                "多云晴转" in weather -> R.mipmap.cloudy_to_clear
                "多云" in weather -> R.mipmap.weather_many_clouds
                "雨" in weather -> R.mipmap.moon_rain
                else -> R.mipmap.cloudy_to_clear
            }
        }.onFailure { ToastUtil.show(app, it.message) }
    }

    /** Asks the bus server for the transfer plans from the start station to the end station. */
    fun searchRoute() {
        val from = start.value.orEmpty()
        val to = end.value.orEmpty()
        execute {
            requestBusApi(PlanningList::class.java, "tfrtwo",
                "stasta" to from, "staimlgn" to points[from].orEmpty(), "endsta" to to, "endimlgn" to points[to].orEmpty())
        }.onSuccess {
            if (it?.error_code == "0") routes.value = it.returl_list.orEmpty() else ToastUtil.show(app, it?.return_code)
        }.onFailure { ToastUtil.show(app, it.message) }
    }
}

/** Posts a request of the optype with these fields to the bus server and reads its answer. */
internal suspend fun <T> requestBusApi(type: Class<T>, optype: String, vararg fields: Pair<String, String>): T {
    val params = mapOf("optype" to optype, "uname" to "user@mail.example",
        "keySecret" to CodesUtils.encode("user@mail.exampleYOUR_API_SECRET$optype")) + fields
    val response = KoinJavaComponent.get<HttpApi>(HttpApi::class.java)
        .postForm("https://api.wxbus163.cn/z_busapi/BusApi.php", params, LinkedHashMap())
    val json = response.body().use {
        it?.string() ?: throw Throwable("httpCode: ${response.code()}, httpMessage: ${response.message()}, response body is null")
    }
    return KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(type).fromJson(json)!!
}
