/*
 * Declares the binding for fragment_metro: eight view handles, among them a WebView. It also holds
 * a MetroFragment page, an AppViewModel and a MetroViewModel, which subclasses store through three
 * abstract setters. inflate creates the layout unattached, adds it to the parent on request and
 * returns the Impl.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.metro.AppViewModel
import com.valroto.gjchuxing.module.metro.MetroFragment
import com.valroto.gjchuxing.module.metro.MetroViewModel

abstract class FragmentMetroBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val button: Button,
    @JvmField val editLinear: LinearLayout,
    @JvmField val imgLocation: ImageView,
    @JvmField val imgVip: ImageView,
    @JvmField val layoutSp: ConstraintLayout,
    @JvmField val planLinear: LinearLayout,
    @JvmField val weatherIconQmui: ImageView,
    @JvmField val webView: WebView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    @JvmField
    protected var mPage: MetroFragment? = null

    @JvmField
    protected var mAppModel: AppViewModel? = null

    @JvmField
    protected var mViewModel: MetroViewModel? = null

    abstract fun setPage(page: MetroFragment?)

    abstract fun setAppModel(appModel: AppViewModel?)

    abstract fun setViewModel(viewModel: MetroViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentMetroBinding {
            // Unattached inflation returns the layout's own root for the Impl; a null parent is
            // never added to.
            val view = inflater.inflate(R.layout.fragment_metro, root, false)
            if (attachToRoot) root?.addView(view)
            return FragmentMetroBindingImpl(null, view)
        }
    }
}
