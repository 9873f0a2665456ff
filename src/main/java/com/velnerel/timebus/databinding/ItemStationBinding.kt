/*
 * Declares a route-detail ride's binding as twenty view fields, from planningStepIcon1 to
 * planningStepText2, in the order in which ItemStationBindingImpl supplies slots 1 to 20. No
 * variables are bound.
 */
package com.velnerel.timebus.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Arguments are matched by position. Swapping two arguments of the same type compiles and runs,
 * but exposes the wrong view under each name.
 */
abstract class ItemStationBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val planningStepIcon1: View,
    @JvmField val planningStepView11: View,
    @JvmField val planningStepView12: View,
    @JvmField val planningStepText1: TextView,
    @JvmField val tvRouteName: TextView,
    @JvmField val tvDirection: TextView,
    @JvmField val clickCollect: CheckBox,
    @JvmField val planningStartStaText: TextView,
    @JvmField val view1: View,
    @JvmField val planningIcon2: View,
    @JvmField val view2: View,
    @JvmField val recyclerViewViaSta: RecyclerView,
    @JvmField val llAll: LinearLayout,
    @JvmField val planningAllText: TextView,
    @JvmField val ivArrow: ImageView,
    @JvmField val recyclerViewStaList: RecyclerView,
    @JvmField val planningEndStaText: TextView,
    @JvmField val planningStepIcon2: View,
    @JvmField val planningStepView2: View,
    @JvmField val planningStepText2: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
