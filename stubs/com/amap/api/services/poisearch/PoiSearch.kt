// Stand-in for AMap's place search (com.amap.api.services.poisearch, the AMap search SDK: a server, not
// served). It answers a search around a point with the bus stops of the place data within the bound,
// nearest first, and a search without a bound with the stops of the query's city whose names hold the
// keyword; one page of the query's size; each stop's snippet is the lines through it.
package com.amap.api.services.poisearch

import android.content.Context
import com.amap.api.services.core.AMapData
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem

class PoiSearch(context: Context?, private val query: Query) {
    var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener) {
        this.listener = listener
    }

    fun searchPOIAsyn() {
        val centre = bound?.center
        val city = AMapData.city(query.city)
        val found = if (centre == null) AMapData.stops
            .filter { query.keyword in it.name && city != null && AMapData.cityOf(it.point) == city.name }
            .map { it to 0f }
        else AMapData.stops
            .map { it to AMapData.metres(centre, it.point) }
            .filter { it.second <= bound!!.radius }
            .sortedBy { it.second }
        val page = found.drop((query.pageNum - 1).coerceAtLeast(0) * query.pageSize).take(query.pageSize)
            .map { PoiItem(it.first.name, it.first.rest[0], it.first.point) }
        AMapData.answer { listener?.onPoiSearched(PoiResult(query, ArrayList(page)), AMapException.CODE_AMAP_SUCCESS) }
    }

    class Query(val keyword: String, type: String, val city: String) {
        var pageSize = 20
        var pageNum = 1
    }

    /** Around a point; the app gives no radius, so it is 1000 m. */
    class SearchBound(val center: LatLonPoint) {
        val radius = 1000
    }

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
    }
}

class PoiResult(val query: PoiSearch.Query, val pois: ArrayList<PoiItem>)
