/*
 * Holds the planning page's ten views as public fields, in the order FragmentPlanningBindingImpl
 * passes them, plus a plain page property. inflate creates fragment_planning without attaching it,
 * adds it to root only when asked and root is non-null, and wraps it in the concrete binding.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.planning.PlanningFragment

abstract class FragmentPlanningBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val map1: com.huawei.hms.maps.MapView,
    @JvmField val map: com.amap.api.maps.MapView,
    @JvmField val tvStart: TextView,
    @JvmField val tvEnd: TextView,
    @JvmField val llHistory: LinearLayout,
    @JvmField val recyclerViewPlanning: RecyclerView,
    @JvmField val recyclerViewHistory: RecyclerView,
    @JvmField val btnChange: TextView,
    @JvmField val llClear: TextView,
    @JvmField val btnQuire: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * No setter logic: assigning page requests no rebind, which works because the subclass reads
     * it on each click.
     */
    var page: PlanningFragment? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentPlanningBinding {
            val view = inflater.inflate(R.layout.fragment_planning, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentPlanningBindingImpl(null, view)
        }
    }
}
