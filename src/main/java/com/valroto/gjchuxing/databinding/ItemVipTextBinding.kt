/*
 * Exposes a VIP text row whose only field is its text view. inflate builds the row and returns
 * ItemVipTextBindingImpl, which supplies the root as that view.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class ItemVipTextBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvText: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemVipTextBinding {
            val view = inflater.inflate(R.layout.item_vip_text, root, false)
            // Added by hand only when asked and when root is non-null.
            if (attachToRoot) root?.addView(view)
            return ItemVipTextBindingImpl(null, view)
        }
    }
}
