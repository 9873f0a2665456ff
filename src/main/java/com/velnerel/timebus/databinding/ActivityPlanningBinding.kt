/*
 * Typed access to the views of the activity_planning layout. page and viewModel are plain
 * properties, so assigning them marks nothing dirty. That is enough for page, because the Impl
 * reads it when a click happens rather than when it binds. inflate uses root only for layout
 * params and adds the view itself when asked, so a null root never attaches.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.planning.PlanningAmapFragment
import com.velnerel.timebus.module.planning.PlanningAmapViewModel

abstract class ActivityPlanningBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val map: com.amap.api.maps.MapView,
    @JvmField val scrollView: ScrollView,
    @JvmField val tvXydurtime: TextView,
    @JvmField val tvRouteName: TextView,
    @JvmField val tvInfo: TextView,
    @JvmField val planningStartText: TextView,
    @JvmField val recyclerViewStation: RecyclerView,
    @JvmField val planningEndText: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    var page: PlanningAmapFragment? = null
    var viewModel: PlanningAmapViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityPlanningBinding {
            val view = inflater.inflate(R.layout.activity_planning, root, false)
            if (attachToRoot) root?.addView(view)
            // Always returns the Impl, with no binding component.
            return ActivityPlanningBindingImpl(null, view)
        }
    }
}
