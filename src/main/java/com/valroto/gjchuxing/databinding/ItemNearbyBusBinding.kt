/*
 * Declares the nearby-stop row: two lists and two text views as typed fields, plus a protected
 * view model that the implementation stores and displays. inflate builds the row and returns
 * ItemNearbyBusBindingImpl. setViewModel is the typed way in, and setVariable with id 33 reaches
 * the same setter.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearList

abstract class ItemNearbyBusBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val collaspBusNum: RecyclerView,
    @JvmField val collaspTv: TextView,
    @JvmField val nearbyBusCollasp: RecyclerView,
    @JvmField val totalBusTv: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mViewModel: PtnearList? = null

    abstract fun setViewModel(viewModel: PtnearList?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemNearbyBusBinding {
            val view = inflater.inflate(R.layout.item_nearby_bus, root, false)
            if (attachToRoot) root?.addView(view)
            return ItemNearbyBusBindingImpl(null, view)
        }
    }
}
