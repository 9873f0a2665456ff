/*
 * Receives AMap location updates and routes them by kind: kind 0 hands each update to
 * BusAmapFragment.handleLocation, and any other kind shows the located city as the header title of
 * a HomeHeadTabFragment.
 */
package com.velnerel.timebus.module.amapbus

import com.welsalia.base.arch.BaseVMFragment
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.velnerel.timebus.module.home.HomeHeadTabFragment

class LocationSwitchListener(
    private val fragment: BaseVMFragment<*, *>,
    private val kind: Int
) : AMapLocationListener {
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // The fragment is cast to match kind, so a fragment of the wrong class for its kind throws
        // ClassCastException on the first update.
        when (kind) {
            0 -> BusAmapFragment.handleLocation(fragment as BusAmapFragment, aMapLocation)
            else -> {
                val tabFragment = fragment as HomeHeadTabFragment
                if (aMapLocation != null) {
                    // The title is left unchanged on a null update, a failed fix, or a null or
                    // empty city.
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //可在其中解析amapLocation获取相应内容。
                        if (aMapLocation.getCity() != null && aMapLocation.getCity() != "") {
                            tabFragment.mViewBinding.headerTitle
                                .setText(aMapLocation.getCity())
                        }
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        aMapLocation.getErrorCode()
                        aMapLocation.errorInfo
                    }
                }
            }
        }
    }
}
