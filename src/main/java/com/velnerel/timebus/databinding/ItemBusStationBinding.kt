/*
 * Declares a station row's three views as public fields, in the order ItemBusStationBindingImpl
 * passes them. inflate creates item_bus_station, adds it to root only when asked and root is
 * non-null, and returns the concrete binding. There is no typed setter, so the station reaches the
 * binding only through setVariable.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.velnerel.timebus.R

abstract class ItemBusStationBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val arrviedStationIv: ImageView,
    @JvmField val busStationNameTv: TextView,
    @JvmField val lineIv: ImageView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemBusStationBinding {
            val view = inflater.inflate(R.layout.item_bus_station, root, false)
            if (attachToRoot) root?.addView(view)
            return ItemBusStationBindingImpl(null, view)
        }
    }
}
