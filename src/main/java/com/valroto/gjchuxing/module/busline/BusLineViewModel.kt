/*
 * Holds the city list, position and collected bus lines for the bus line screen, read once from
 * its argument bundle. It also holds the callback that the fragment sets to receive search
 * outcomes.
 */
package com.valroto.gjchuxing.module.busline

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class BusLineViewModel(app: Application, bundle: Bundle) :
    MYBaseViewModel(app) {
    /**
     * Starts true. The fragment sets it false when lines load and true again on an error.
     */
    val loading = MutableLiveData<Boolean>(true)
    var callback: BusLineCallback? = null
    val cityList: CityList
    val latLng: LatLng
    val busLines: ArrayList<LuXianBusRes>?

    init {
        // Both extras are required. A bundle missing either one throws here, while the view model
        // is being built.
        cityList = bundle.getParcelable<CityList>("intent_lu_xian_bus_params")!!
        latLng = bundle.getParcelable<LatLng>("intent_lu_xian_bus_lng")!!
        val data = bundle.getParcelable<LuXianBusRes>("intent_out_rt_bus")
        busLines = ArrayList()
    }

    interface BusLineCallback {
        fun onBusLinesLoaded(luXianRes: LuXianRes)
        fun callBackOnError(message: String)
    }
}
