/*
 * Takes AMap location fixes and routes them by kind. With kind 0 the fix goes to
 * PlanningAmapFragment's handler. Any other kind treats the target as a HomeLocationedFragment.
 * There, a successful fix with a non-empty city updates the header and city labels, stores the
 * coordinates, starts a weather search and reports the city, and then a city fetch runs through
 * the fragment's view model. A failed fix shows a toast asking the user to turn on location, and a
 * null fix is ignored.
 */
package com.velnerel.timebus.module.planning

import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.coroutine.onSuccess
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.valroto.gjchuxing.module.home.CityResultCollector
import com.valroto.gjchuxing.module.home.HomeLocationedFragment
import com.valroto.gjchuxing.module.home.fetchCity
import toast.ToastUtil
import com.amap.api.services.core.LatLonPoint

class LocationDispatcher(val target: BaseVMFragment<*, *>, val kind: Int) : AMapLocationListener {
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        when (kind) {
            // Both casts throw ClassCastException if kind and the target's actual type do not
            // match.
            0 -> PlanningAmapFragment.onAmapLocation(target as PlanningAmapFragment, aMapLocation)
            else -> {
                val fragment = target as HomeLocationedFragment
                if (aMapLocation != null) {
                    if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                        // An empty or missing city skips every UI update and the weather search,
                        // but the city fetch below still runs.
                        if (aMapLocation.city != null && aMapLocation.city != "") {
                            ToastUtil.show(fragment, "定位成功!")
                            fragment.mViewBinding.headerTitle.text = aMapLocation.city
                            fragment.mViewBinding.cityNameLeftTv.text = aMapLocation.city
                            fragment.currentLatLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                            fragment.weatherSearch(aMapLocation.city)
                            fragment.onCityLocated(
                                aMapLocation.city,
                                LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
                            )
                        }
                        val mViewModel = fragment.mViewModel
                        // This sits outside the city check, so it runs on every successful fix,
                        // including one that has no city.
                        mViewModel.execute { fetchCity() }.onSuccess { CityResultCollector(mViewModel).collect(it) }
                    } else {
                        ToastUtil.show(fragment, "未定位成功,请先开启定位服务")
                    }
                }
            }
        }
    }
}
