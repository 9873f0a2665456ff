/*
 * Declares the nearby-bus detail row's binding, exposing its tappable body and collect label.
 * inflate always returns an ItemNearbyBusDetailBindingImpl built on the new view.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.velnerel.timebus.R

abstract class ItemNearbyBusDetailBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val clickBody: LinearLayout,
    @JvmField val clickCollect: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemNearbyBusDetailBinding {
            // Inflating with attachToRoot false still uses root's layout params. The view is added
            // by hand on the next line, so a null root with attachToRoot true returns a view that
            // is never attached.
            val view = inflater.inflate(R.layout.item_nearby_bus_detail, root, false)
            if (attachToRoot) root?.addView(view)
            return ItemNearbyBusDetailBindingImpl(null, view)
        }
    }
}
