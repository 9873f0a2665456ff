// Stand-in for AMap's geocoder (com.amap.api.services.geocoder, the AMap search SDK: a server, not
// served). It answers a city's name with the city's point from the place data, and a name it does not
// know with its error code; a point (reverse geocode) with the nearest city and the nearest stop within
// the query's radius as its building.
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

    fun getFromLocationAsyn(query: RegeocodeQuery) {
        val city = AMapData.cities.minBy { AMapData.metres(query.point, it.point) }.name
        val stop = AMapData.stops.filter { AMapData.metres(query.point, it.point) <= query.radius }
            .minByOrNull { AMapData.metres(query.point, it.point) }?.name ?: ""
        AMapData.answer {
            listener?.onRegeocodeSearched(RegeocodeResult(RegeocodeAddress(city, "", stop, "", city + stop)), AMapException.CODE_AMAP_SUCCESS)
        }
    }

    companion object {
        const val AMAP = "autonavi"
    }

    interface OnGeocodeSearchListener {
        fun onGeocodeSearched(result: GeocodeResult?, rCode: Int)

        fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {}
    }
}

class GeocodeQuery(val locationName: String, city: String)

/** A point to name; type is AMap's coordinate system, which the stand-in does not need. */
class RegeocodeQuery(val point: LatLonPoint, val radius: Float, type: String)

class GeocodeResult(val geocodeAddressList: List<GeocodeAddress>)

class GeocodeAddress(val latLonPoint: LatLonPoint)

class RegeocodeResult(val regeocodeAddress: RegeocodeAddress)

class RegeocodeAddress(
    val city: String, val district: String, val building: String, val bizBuilding: String, val formatAddress: String
)
