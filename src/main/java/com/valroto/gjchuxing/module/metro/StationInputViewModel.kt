/*
 * Turns a typed line number into the station list for the station input screen. It resolves the
 * app city's id from the city list, looks up matching lines, then fetches the first line's
 * stations. All of this runs in one execute block whose success fills stations and whose failure
 * toasts the message.
 */
package com.valroto.gjchuxing.module.metro

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.MyApplication
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.valroto.gjchuxing.module.city.fetchCityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.StationsRes
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import toast.ToastUtil

/** The stations of a line of the app's city, which the station input screen lists. */
class StationInputViewModel(app: Application) : MYBaseViewModel(app) {
    val stations = MutableLiveData<List<StationsRes>>()

    /** Finds the line by its number in the app's city, then lists the stations of its first direction. */
    fun searchLine(keywords: String) {
        // The city's name is compared with the list's names after its suffix is removed. An unset
        // city becomes an empty name, which fails the lookup below.
        val cityName = MyApplication.instance.appViewModel.city.value.orEmpty().removeSuffix("市")
        execute {
            val cityid = fetchCityList().getOrThrow().returl_list?.firstOrNull { it.city == cityName }?.cityid
                ?: throw Throwable("没有${cityName}的线路")
            val lines = requestBusApi(LuXianRes::class.java, "luxian", "cityid" to cityid, "keywords" to keywords)
            // Each step throws on an empty answer, using the server's return code as the message,
            // so the failure branch toasts it and stations keeps its old value.
            val line = lines.returl_list?.firstOrNull() ?: throw Throwable(lines.return_code)
            val rtBus = requestBusApi(RtBus::class.java, "rtbus", "cityid" to cityid, "bus_linestrid" to line.bus_linestrid.orEmpty(),
                "bus_linenum" to line.bus_linenum.orEmpty(), "bus_staname" to line.bus_staname.orEmpty())
            rtBus.returl_list?.stations ?: throw Throwable(rtBus.return_code)
        }.onSuccess { stations.value = it }.onFailure { ToastUtil.show(app, it.message) }
    }
}
