// Stand-in for AMap's location options (com.amap.api.location, the AMap location SDK, not served):
// AMapLocationClient reads the single-fix flag and the interval; the other settings change nothing here.
package com.amap.api.location

class AMapLocationClientOption {
    var isOnceLocation = false
    var isOnceLocationLatest = false
    var interval = 2000L
    var locationMode = AMapLocationMode.Hight_Accuracy

    fun setLocationPurpose(purpose: AMapLocationPurpose) {}
    fun setNeedAddress(need: Boolean) {}
    fun setGpsFirst(first: Boolean) {}
    fun setHttpTimeOut(millis: Long) {}
    fun setSensorEnable(enable: Boolean) {}
    fun setWifiScan(scan: Boolean) {}
    fun setLocationCacheEnable(enable: Boolean) {}
    fun setGeoLanguage(language: GeoLanguage) {}

    enum class AMapLocationMode { Hight_Accuracy }
    enum class AMapLocationPurpose { SignIn }
    enum class AMapLocationProtocol { HTTP }
    enum class GeoLanguage { DEFAULT }

    companion object {
        @JvmStatic
        fun setLocationProtocol(protocol: AMapLocationProtocol) {}
    }
}
