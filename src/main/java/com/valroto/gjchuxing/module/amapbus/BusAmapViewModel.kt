/*
 * Holds the state of a bus map screen: route, nearby-bus, city and coordinate values read once
 * from the launch Bundle, plus LiveData for live results. The fetchers read the Bundle-derived
 * fields to build their requests. RtBusResultHandler posts successful results to rtBusData and
 * then notifies callback, so callback must be set beforehand to receive either outcome.
 */
package com.valroto.gjchuxing.module.amapbus

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class BusAmapViewModel(app: Application, bundle: Bundle) :
    MYBaseViewModel(app) {

    val luXianBus: LuXianBusRes? = bundle.getParcelable("intent_out_rt_bus") // 路线
    val nearbyBus: NearbyBusBean? = bundle.getParcelable("intent_near_by_bus_bean") // 附近
    val cityList: CityList? = bundle.getParcelable("intent_city_list_params")

    val luXianLatLng: LatLng? = bundle.getParcelable("intent_lu_xian_bus_lng")

    init {
        bundle.getParcelableArrayList<NearbyBusBean>("intent_luxian_nearby_buslist")
    }

    /**
     * Yields "lat,lng", so a coordinate of 30.5, 114.3 becomes "30.5,114.3"; with no coordinate it
     * holds the fixed fallback text.
     */
    val locationDesc: String = luXianLatLng?.let { "${it.latitude},${it.longitude}" } ?: "未定位到"

    // Live data for dynamic changes
    val rtBusData = MutableLiveData<RtBus>()
    val stationIndex = MutableLiveData<Int>(0)
    val lineIndex = MutableLiveData<Int>(0)
    val etaText = MutableLiveData<String>("0")
    val distanceText = MutableLiveData<String>("0")

    interface BusResultCallback {
        fun onSuccess(res: RtBus?)
        fun callBackBusError(res: String?)
    }

    var callback: BusResultCallback? = null
}
