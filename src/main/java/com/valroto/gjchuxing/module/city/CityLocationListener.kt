/*
 * Handles AMap location results for the city picker. A successful fix with a non-empty city name
 * writes that name into the fragment's location label and shows a toast. A failure shows a toast
 * and logs the error code and info, and a null location is ignored.
 */
package com.valroto.gjchuxing.module.city

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import toast.ToastUtil
import me.jessyan.autosize.utils.LogUtils

class CityLocationListener(val fragment: CityListFragment): AMapLocationListener {
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                //定位成功
                if (amapLocation.city != null && amapLocation.city != "") {
                    fragment.mViewBinding.locationCityNameTv.text = amapLocation.city
                    ToastUtil.show(fragment, "定位成功!")
                }
            } else {
                // 定位失败
                ToastUtil.show(fragment, "定位失败!")
                LogUtils.e("高德地图--location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)
            }
        }
    }
}
