/*
 * Keeps one shared continuous location client and publishes each result it reports into the
 * observable oLocation. initLocation must run first: it creates the client with a 10-second
 * repeating high-accuracy option, attaches the listener and starts it. Until then, startLocation
 * and stopLocation do nothing because the client is null. initAmapPersion asks for fine location
 * permission with a shown rationale and starts location once it is granted.
 */
package com.velnerel.timebus.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.welsalia.permission.AhzyPermissionKtx.requestPermissionWithDescription
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import logging.LogFacade

internal object LocationHelper {

    @SuppressLint("StaticFieldLeak")
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Holds the latest result, or null. Observers get every result the listener delivers, failed
     * ones included, since no error code is checked.
     */
    val oLocation = MutableLiveData<AMapLocation?>()

    private val mLocationListener = AMapLocationListener { location ->
        LogFacade.broadcaster.info("AMapLocationListener: $location")
        oLocation.value = location
    }

    /**
     * ############ description「开始定位」 start ############
     */
    fun startLocation() {
        // Stops any running request before starting, so calling this again restarts the request.
        this.stopLocation()
        this.mLocationClient?.startLocation()
    }

    /**
     * ############ description「停止定位」 start ############
     */
    private fun stopLocation() {
        this.mLocationClient?.stopLocation()
    }

    fun initAmapPersion(fragmentActivity: FragmentActivity) {// 获取权限
        fragmentActivity.requestPermissionWithDescription(
            Manifest.permission.ACCESS_FINE_LOCATION,
            "授权提示：\n为了实现精确位置信息，为您提供精确位置信息，将获取此设备的定位权限，您如果拒绝，将无法为您提供准确位置信息。",
            "获取权限失败",
        ) {
            startLocation()
        }
    }

    fun initLocation(application: Application) {
        this.mLocationClient = AMapLocationClient(application).also {
            it.setLocationListener(mLocationListener)
            it.setLocationOption(AMapLocationClientOption().apply {
                this.isOnceLocation = false
                this.isOnceLocationLatest = false
                this.interval = 10000
                //高精度定位
                this.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            })
        }
        startLocation()
    }
}
