/*
 * Gets a single location on demand from a lazily built client, which takes its Context from the
 * started Koin container. getLocation installs a listener and starts the client. On the first
 * successful fix it maps the result into the app's Location bean, hands it to the caller and stops
 * the client. Failed fixes are only logged.
 */
package com.velnerel.timebus.util.overlay

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.velnerel.timebus.data.bean.Location
import org.koin.core.context.GlobalContext
import java.text.SimpleDateFormat
import java.util.Date

object LocationUtil {

    /**
     * Built on first use; throws if Koin has not been started, since the client needs a Context
     * from it.
     */
    private val locationClient: AMapLocationClient by lazy {
        return@lazy AMapLocationClient(
            (GlobalContext.getOrNull() ?: error("KoinApplication has not been started")).get<Context>()
        )
    }

    private fun getDefOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

            this.interval = 2000
        }
    }

    fun getLocation(listener: (Location) -> Unit) {
        // Local to this call, so each getLocation invocation delivers at most one result to its
        // own listener.
        var hasLocation = false

        this.locationClient.setLocationListener { amapLocation ->
            if (amapLocation != null) {

                if (hasLocation) {
                    return@setLocationListener
                }

                if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    val locationType = amapLocation.locationType //获取当前定位结果来源，如网络定位结果，详见定位类型表
                    val latitude = amapLocation.latitude //获取纬度
                    val longitude = amapLocation.longitude //获取经度
                    val accuracy = amapLocation.accuracy //获取精度信息
                    val date = Date(amapLocation.time)
                    val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    df.format(date) //定位时间
                    amapLocation.country //国家信息
                    amapLocation.address //地址信息
                    amapLocation.province //省信息
                    amapLocation.district //城区信息
                    //高德定位
                    val location = Location(
                        lat = amapLocation.latitude,
                        lon = amapLocation.longitude,
                        address = amapLocation.address,
                        countries = amapLocation.country,
                        province = amapLocation.province,
                        city = amapLocation.city,
                        district = amapLocation.district,
                    )

                    listener.invoke(location)

                    // Set after delivery so that any fix still arriving before the stop takes
                    // effect is ignored.
                    hasLocation = true

                    this.locationClient.stopLocation()
                } else {
                    // The client is not stopped here, so hasLocation stays false and a later
                    // successful fix is still delivered.
                    logInfo("location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo, "AmapError")
                }
            }
        }

        this.locationClient.startLocation()
    }
}
