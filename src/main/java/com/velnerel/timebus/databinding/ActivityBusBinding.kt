/*
 * Typed access to the views of the activity_bus layout, plus page and viewModel variables whose
 * setters in ActivityBusBindingImpl wire the buttons and the title. inflate always inflates
 * unattached and uses root only for layout params, then adds the view itself when asked. So a null
 * root with attachToRoot true returns an unattached binding.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.amap.api.maps.MapView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.amapbus.BusAmapViewModel
import com.velnerel.timebus.widget.BusView
import com.velnerel.timebus.widget.WrapWidthRecyclerView

abstract class ActivityBusBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val map: MapView,
    @JvmField val busCurrentStation: TextView,
    @JvmField val busCurrentStationName: TextView,
    @JvmField val busCurrentRealTime: TextView,
    @JvmField val busNextRealTime: TextView,
    @JvmField val busView: BusView,
    @JvmField val busStationsRv: WrapWidthRecyclerView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    abstract var page: BusAmapFragment?
    abstract var viewModel: BusAmapViewModel?

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityBusBinding {
            val view = inflater.inflate(R.layout.activity_bus, root, false)
            if (attachToRoot) root?.addView(view)
            // Always returns the Impl, with no binding component.
            return ActivityBusBindingImpl(null, view)
        }
    }
}
