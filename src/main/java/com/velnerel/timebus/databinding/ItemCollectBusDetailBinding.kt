/*
 * Declares a favourite-line row's checkbox as a public field, an abstract viewModel that the
 * subclass overrides to request rebinds, and a plain nearbyBusBean slot. inflate creates
 * item_collect_bus_detail, adds it to root only when asked and root is non-null, and wraps it in
 * ItemCollectBusDetailBindingImpl.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.database.table.BusCollect

abstract class ItemCollectBusDetailBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val clickCollect: CheckBox
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * Abstract so the override can set the dirty bit; the row's text comes only from this value.
     */
    abstract var viewModel: BusCollect?

    /** The line's arrivals at its station, when known; the row shows none of them. */
    var nearbyBusBean: NearbyBusBean? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemCollectBusDetailBinding {
            val view = inflater.inflate(R.layout.item_collect_bus_detail, root, false)
            if (attachToRoot) root?.addView(view)
            return ItemCollectBusDetailBindingImpl(null, view)
        }
    }
}
