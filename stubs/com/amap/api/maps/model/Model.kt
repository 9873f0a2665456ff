// Stand-ins for AMap's map model classes (com.amap.api.maps.model, the AMap map SDK, not served): a
// point, bounds, the camera, markers and lines as AMap keeps them, and the styles that change only the
// drawing.
package com.amap.api.maps.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Keeps latitude and longitude as given in this stub, where AMap's LatLng clamps latitude to ±90
 * and wraps longitude into the range −180 to 180.
 */
class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLng> {
            override fun createFromParcel(source: Parcel) = LatLng(source.readDouble(), source.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLng>(size)
        }
    }
}

class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    class Builder {
        private val points = ArrayList<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        fun build() = LatLngBounds(
            LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

class MarkerOptions {
    internal var at: LatLng? = null
    internal var name: String? = null

    fun position(position: LatLng) = apply { at = position }
    fun title(title: String?) = apply { name = title }
    fun snippet(snippet: String?) = this
    fun anchor(u: Float, v: Float) = this
    fun icon(icon: BitmapDescriptor?) = this
}

class Marker internal constructor(private val markers: MutableList<Marker>, options: MarkerOptions) {
    val position = options.at
    val title = options.name

    fun remove() {
        markers.remove(this)
    }
}

class PolylineOptions {
    /**
     * Drops the points, colour and width in this stub, where AMap's options keep them for the
     * drawn line.
     */
    fun addAll(points: Iterable<LatLng>) = this
    fun color(color: Int) = this
    fun width(width: Float) = this
}

class Polyline internal constructor(private val lines: MutableList<Polyline>) {
    fun remove() {
        lines.remove(this)
    }
}

class BitmapDescriptor {
    fun recycle() {}
}

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(id: Int) = BitmapDescriptor()
}

class MyLocationStyle {
    fun showMyLocation(show: Boolean) = this
    fun interval(millis: Long) = this
    fun myLocationType(type: Int) = this

    companion object {
        const val LOCATION_TYPE_LOCATION_ROTATE = 4
    }
}
