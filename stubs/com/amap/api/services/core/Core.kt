// Stand-ins for AMap's search core classes (com.amap.api.services.core, the AMap search SDK, not served):
// a point, a found place and the search error.
package com.amap.api.services.core

class LatLonPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)

class PoiItem(val title: String, val snippet: String, val latLonPoint: LatLonPoint)

class AMapException : Exception() {
    companion object {
        const val CODE_AMAP_SUCCESS = 1000
    }
}
