// Stand-in for AMap's geocoder (com.amap.api.services.geocoder, the AMap search SDK: a server, not
// served). It answers a city's name with the city's point from the place data, and a name it does not
// know with its error code.
package com.amap.api.services.geocoder

import android.content.Context
import com.amap.api.services.core.AMapData
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint

class GeocodeSearch(context: Context?) {
    private var listener: OnGeocodeSearchListener? = null

    fun setOnGeocodeSearchListener(listener: OnGeocodeSearchListener) {
        this.listener = listener
    }

    fun getFromLocationNameAsyn(query: GeocodeQuery) {
        val city = AMapData.city(query.locationName)
        AMapData.answer {
            if (city == null) listener?.onGeocodeSearched(null, AMapData.CODE_UNKNOWN_PLACE)
            else listener?.onGeocodeSearched(GeocodeResult(listOf(GeocodeAddress(city.point))), AMapException.CODE_AMAP_SUCCESS)
        }
    }

    interface OnGeocodeSearchListener {
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)

        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {}
    }
}

class GeocodeQuery(val locationName: String, city: String)

class GeocodeResult(val geocodeAddressList: List<GeocodeAddress>)

class GeocodeAddress(val latLonPoint: LatLonPoint)

class RegeocodeResult(val regeocodeAddress: RegeocodeAddress)

class RegeocodeAddress(
    val city: String, val district: String, val building: String, val bizBuilding: String, val formatAddress: String
)
