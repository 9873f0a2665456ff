/*
 * Declares an address row whose only view, tvAddress, is the layout root itself, since
 * ItemInputBindingImpl passes slot 0.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

abstract class ItemInputBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvAddress: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
