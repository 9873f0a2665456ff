/*
 * Exposes a station-name row whose single field is its name text view. inflate builds the row and
 * returns ItemNearbyBusStationNameBindingImpl, which passes the root itself as that view.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class ItemNearbyBusStationNameBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val busStationName: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemNearbyBusStationNameBinding {
            val view = inflater.inflate(R.layout.item_nearby_bus_station_name, root, false)
            // With attachToRoot true but no root, the row is returned unattached.
            if (attachToRoot) root?.addView(view)
            return ItemNearbyBusStationNameBindingImpl(null, view)
        }
    }
}
