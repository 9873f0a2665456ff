/*
 * Gives a goods row typed access to its name, price and original-price text views. inflate builds
 * the row and returns ItemGoodBindingImpl, which finds the three views by id.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class ItemGoodBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvName: TextView,
    @JvmField val tvPrice: TextView,
    @JvmField val tvOriginalPrice: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ItemGoodBinding {
            val view = inflater.inflate(R.layout.item_good, root, false)
            // Inflated detached, the row still takes root's layout params; it is added only when
            // asked and when root exists.
            if (attachToRoot) root?.addView(view)
            return ItemGoodBindingImpl(null, view)
        }
    }
}
