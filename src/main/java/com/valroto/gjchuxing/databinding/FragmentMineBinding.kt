/*
 * Declares the binding for fragment_mine: a head image, a native ad view and a version text. It
 * also holds a MineFragment and a MineViewModel, which subclasses store through the abstract
 * setters. inflate builds the layout unattached, attaches it on request and returns the Impl.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.anythink.nativead.api.ATNativeAdView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.mine.MineFragment
import com.valroto.gjchuxing.module.mine.MineViewModel

abstract class FragmentMineBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivHead: QMUIRadiusImageView,
    @JvmField val nativeAdView: ATNativeAdView,
    @JvmField val versionTv: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mPage: MineFragment? = null

    @JvmField
    protected var mViewModel: MineViewModel? = null

    abstract fun setPage(page: MineFragment?)

    abstract fun setViewModel(viewModel: MineViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentMineBinding {
            // attachToRoot false yields the layout's own root rather than the parent.
            val view = inflater.inflate(R.layout.fragment_mine, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentMineBindingImpl(null, view)
        }
    }
}
