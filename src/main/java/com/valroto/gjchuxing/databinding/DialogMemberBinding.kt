/*
 * Base binding for the member dialog: it holds the price view and declares the page, viewModel and
 * onClickClose variables, whose Impl setters mark their part dirty and request a rebind. inflate
 * inflates the dialog layout and returns that Impl.
 */
package com.valroto.gjchuxing.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import com.valroto.gjchuxing.module.mine.vip.VipViewModel

abstract class DialogMemberBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val tvJiage: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount) {
    abstract var page: VipFragment?

    abstract var viewModel: VipViewModel?

    abstract var onClickClose: View.OnClickListener?

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DialogMemberBinding {
            val view = inflater.inflate(R.layout.dialog_member, root, false)
            // With attachToRoot true and a null root, the view is returned unattached.
            if (attachToRoot) root?.addView(view)
            return DialogMemberBindingImpl(null, view)
        }
    }
}
