/*
 * Keeps the saved cities in regions and, through locate, turns one location fix into the located
 * city. locate asks the weather server for cities matching the fix's city name, passes the first
 * answer to WeatherHelper.saveLocalRegion, then reruns load, so regions and mPcaCode follow the
 * new located city.
 */
package com.valroto.gjchuxing.module.temperature.add_city

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.amap.api.location.AMapLocation
import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.module.base.PublicVm
import com.valroto.gjchuxing.module.weather.WeatherHelper
import com.valroto.gjchuxing.util.orThrow
import com.velnerel.timebus.util.LocService
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import org.koin.java.KoinJavaComponent
import toast.ToastUtil

/** The user's cities, the located one as the current city, and locating anew. */
class AddCityVm(app: Application) : PublicVm(app) {
    val regions = MutableLiveData<List<Region>>()

    fun load() {
        val all = WeatherHelper.getRegions()
        regions.value = all
        // Only a region flagged isLocal becomes mPcaCode; with none saved, mPcaCode keeps what it
        // held.
        all.firstOrNull { it.isLocal }?.let { mPcaCode.value = PcaCode(it.adcode, it.name, true) }
    }

    /** Locates once, then keeps the weather server's city of the fix as the located city. */
    fun locate() {
        val service = LocService(app, Looper.getMainLooper())
        // The listener tears the service down on its first callback, so only one fix is used.
        service.registerAmapListener { location ->
            service.destoryAmap()
            if (location.errorCode != AMapLocation.LOCATION_SUCCESS) return@registerAmapListener ToastUtil.show(app, location.errorInfo)
            execute {
                // An empty search answer makes first() throw, which ends in onFailure as a toast.
                KoinJavaComponent.get<WeatherApi>(WeatherApi::class.java).searchCity(location.city).orThrow().first()
            }.onSuccess {
                WeatherHelper.saveLocalRegion(it!!)
                load()
            }.onFailure { ToastUtil.show(app, it.message) }
        }
        service.startAmap()
    }
}
