/*
 * Base binding for the tools dialog, holding its close, ad and VIP text views; inflate inflates
 * the dialog layout and returns the Impl that fills them.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R

abstract class DialogToolsBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val ivClose: TextView,
    @JvmField val tvAd: TextView,
    @JvmField val tvVip: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DialogToolsBinding {
            val view = inflater.inflate(R.layout.dialog_tools, root, false)
            // A null root with attachToRoot true leaves the view unattached.
            if (attachToRoot) root?.addView(view)
            return DialogToolsBindingImpl(null, view)
        }
    }
}
