/*
 * A callable that opens the bus map for the bean at the given position, but returns without doing
 * anything while the fragment has no current location.
 */
package com.valroto.gjchuxing.module.home

import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.module.amapbus.BusAmapFragment

/**
 * 看完激励视频后打开该线路的实时公交地图；还没定位到时不打开
 */
class NearBusDetailNameRewardAction(
    private val fragment: HomeLocationedFragment,
    private val nearbyBusBeans: List<NearbyBusBean>,
    private val position: Int,
    private val stationName: String
) : () -> Unit {
    override fun invoke() {
        val latLng = fragment.currentLatLng ?: return
        BusAmapFragment.start(fragment, nearbyBusBeans[position], fragment.cityInfo, latLng)
    }
}
