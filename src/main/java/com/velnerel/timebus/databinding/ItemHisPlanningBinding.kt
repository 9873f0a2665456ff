/*
 * Declares a history chip's two labels as public fields, filled by ItemHisPlanningBindingImpl from
 * its id-mapped slots 1 and 2.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

abstract class ItemHisPlanningBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvStasta: TextView,
    @JvmField val tvEndsta: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
