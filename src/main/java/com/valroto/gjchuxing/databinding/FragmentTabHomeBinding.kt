/*
 * Exposes the StableFragmentTabHost of fragment_tab_home as a typed field. inflate creates the
 * layout unattached, adds it to a non-null parent when asked and returns the Impl, which takes the
 * tab host from slot 0, the root.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R
import com.welsalia.base.widget.tab.StableFragmentTabHost

abstract class FragmentTabHomeBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tabhost: StableFragmentTabHost
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentTabHomeBinding {
            val view = inflater.inflate(R.layout.fragment_tab_home, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentTabHomeBindingImpl(null, view)
        }
    }
}
