/*
 * Holds the input page's views as public fields, filled in positional order by the subclass
 * constructor, plus plain page and view-model properties. inflate creates fragment_input without
 * attaching it, adds it to root only when asked and root is non-null, and returns a
 * FragmentInputBindingImpl over the new view. Each of the two map view types gets its own field.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import com.velnerel.timebus.module.planning.InputFragment
import com.velnerel.timebus.module.planning.InputViewModel

abstract class FragmentInputBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val inputContentEt: EditText,
    @JvmField val searchResultBtn: TextView,
    @JvmField val recyclerViewSearch: RecyclerView,
    @JvmField val llHistory: LinearLayout,
    @JvmField val llClear: TextView,
    @JvmField val recyclerViewHistory: RecyclerView,
    @JvmField val adContainer: ATNativeAdView,
    @JvmField val map: com.huawei.hms.maps.MapView,
    @JvmField val map1: com.amap.api.maps.MapView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * Plain properties with no change tracking: assigning them requests no rebind, and the
     * subclass reads page only when a click arrives.
     */
    var page: InputFragment? = null
    var viewModel: InputViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentInputBinding {
            val view = inflater.inflate(R.layout.fragment_input, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentInputBindingImpl(null, view)
        }
    }
}
