/*
 * Declares the bus-line row's binding with no public view fields. inflate builds the row and
 * returns ItemBusLineBindingImpl, so the line data can reach it only through setVariable.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class ItemBusLineBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemBusLineBinding {
            val view = inflater.inflate(R.layout.item_bus_line, root, false)
            // A null root leaves the row unattached even when attachToRoot is true.
            if (attachToRoot) root?.addView(view)
            return ItemBusLineBindingImpl(null, view)
        }
    }
}
