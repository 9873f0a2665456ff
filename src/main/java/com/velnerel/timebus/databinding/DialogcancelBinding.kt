/*
 * Typed access to the close and confirm text views of the dialogcancel layout. It has no
 * variables, so callers attach their own listeners to the fields. inflate adds the view to root
 * only when asked and only when root is non-null.
 */
package com.velnerel.timebus.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.velnerel.timebus.R

abstract class DialogcancelBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val dialogClose: TextView,
    @JvmField val dialogNotarize: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DialogcancelBinding {
            val view = inflater.inflate(R.layout.dialogcancel, root, false)
            if (attachToRoot) root?.addView(view)
            return DialogcancelBindingImpl(null, view)
        }
    }
}
