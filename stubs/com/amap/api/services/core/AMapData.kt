// The place data of the AMap search stand-ins (PoiSearch, GeocodeSearch, WeatherSearch; AMap's search
// SDK is a server here): the cities and bus stops of places.tsv beside this file, read from the
// project's stubs/ folder, and the search's error code for a place it does not know.
package com.amap.api.services.core

import android.location.Location
import android.os.Handler
import android.os.Looper
import java.io.File

internal object AMapData {
    /** AMap's "请求参数非法" (INVALID_PARAMS), its answer for a city it does not know. */
    const val CODE_UNKNOWN_PLACE = 1200

    class Place(val name: String, val point: LatLonPoint, val rest: List<String>)

    private val rows by lazy {
        File(System.getProperty("basedir", "."), "stubs/com/amap/api/services/core/places.tsv").readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split("\t") }
    }

    private fun places(kind: String) = rows.filter { it[0] == kind }
        .map { Place(it[1], LatLonPoint(it[2].toDouble(), it[3].toDouble()), it.drop(4)) }

    val stops by lazy { places("stop") }

    val cities by lazy { places("city") }

    /** The city named "北京市" or "北京". */
    fun city(name: String?) = places("city").firstOrNull { it.name.removeSuffix("市") == name?.removeSuffix("市") }

    /** The name of the city nearest a point: the city a stop lies in. */
    fun cityOf(point: LatLonPoint) = places("city").minBy { metres(it.point, point) }.name

    fun metres(a: LatLonPoint, b: LatLonPoint): Float {
        val result = FloatArray(1)
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
        return result[0]
    }

    /** Answers on the main thread, later, as the search SDK does. */
    fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
