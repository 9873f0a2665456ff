/*
 * Declares a plan's line-chip binding, exposing one label, tvRouteName, which ItemWayBindingImpl
 * takes from slot 0. No variables are bound.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

abstract class ItemWayBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvRouteName: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
