/*
 * Declares a plan row's binding, exposing the duration text, the line-chip list and the info text,
 * all taken from mapped views. No variables are bound.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ItemPlanningBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvXydurtime: TextView,
    @JvmField val rvWay: RecyclerView,
    @JvmField val tvInfo: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
