// Stand-ins for Huawei's map (com.huawei.hms.maps, HMS Map Kit: a renderer, not served): a map view
// that draws a plain placeholder and hands its map to the ready callback, and a map that keeps its
// settings and camera.
package com.huawei.hms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.huawei.hms.maps.model.LatLng

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val map = HuaweiMap()

    init {
        setBackgroundColor(0xFFE3ECE5.toInt())
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}
}

interface OnMapReadyCallback {
    fun onMapReady(map: HuaweiMap?)
}

class HuaweiMap {
    var isMyLocationEnabled = false
    var mapType = MAP_TYPE_NORMAL
    val uiSettings = UiSettings()
    private var camera: CameraUpdate? = null

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}

class UiSettings {
    var isMyLocationButtonEnabled = false
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(target, zoom)
}
