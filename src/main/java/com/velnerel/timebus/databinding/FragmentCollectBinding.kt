/*
 * Typed access to the fragment_collect layout: the native ad container, the city name, the
 * favourites list and the empty-state layout. page is abstract so that the Impl's setter can
 * rewire the buttons. inflate adds the view to root only when asked and only when root is
 * non-null, and it always returns the Impl.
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
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.collect.CollectLineFragment

abstract class FragmentCollectBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val adContainer: ATNativeAdView,
    @JvmField val cityName: TextView,
    @JvmField val collectBusCollasp: RecyclerView,
    @JvmField val llEmpty: LinearLayout
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    abstract var page: CollectLineFragment?

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentCollectBinding {
            // root is passed only so the inflated view gets matching layout params.
            val view = inflater.inflate(R.layout.fragment_collect, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentCollectBindingImpl(null, view)
        }
    }
}
