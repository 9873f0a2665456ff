/*
 * Exposes the VIP page's close and buy text views and its two lists as typed fields. inflate
 * produces the view tree, and FragmentVipBindingImpl finds those four views by id and passes them
 * to this constructor.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valroto.gjchuxing.R

abstract class FragmentVipBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivClose: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val rvGoods: RecyclerView,
    @JvmField val tvBuy: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentVipBinding {
            val view = inflater.inflate(R.layout.fragment_vip, root, false)
            // root must be non-null for the view to be attached; a null root skips the add.
            if (attachToRoot) root?.addView(view)
            return FragmentVipBindingImpl(null, view)
        }
    }
}
