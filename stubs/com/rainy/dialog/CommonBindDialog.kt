// Stand-in for the maker's bound dialog (outside code, not served): a dialog showing the layout
// layoutId through its binding, at a share of the screen's width (setWidthScale), with the dim amount
// dimAmount and the gravity setGravity, handing the binding and the dialog to bindAction; cancelAction
// runs when the dialog is cancelled.
package com.rainy.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class CommonBindDialog<VB : ViewDataBinding>(private val bindingClass: Class<VB>) : DialogFragment() {
    var layoutId = 0
    var dimAmount = 0.5f
    var bindAction: ((VB, Dialog?) -> Unit)? = null
    var cancelAction: (() -> Unit)? = null
    private var widthRatio = 0f
    private var gravity = 0
    private var cancelOnTouchOutside = true

    fun setWidthScale(ratio: Float) {
        widthRatio = ratio
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setCancelOnBack(cancel: Boolean) { isCancelable = cancel }
    fun setCancelOnTouchOutside(cancel: Boolean) { cancelOnTouchOutside = cancel }

    fun show(activity: FragmentActivity): CommonBindDialog<VB> {
        show(activity.supportFragmentManager, bindingClass.simpleName)
        return this
    }

    fun show(fragment: Fragment): CommonBindDialog<VB> {
        show(fragment.childFragmentManager, bindingClass.simpleName)
        return this
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val binding = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        bindAction?.invoke(binding, dialog)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        val window = dialog?.window ?: return
        window.setDimAmount(dimAmount)
        if (gravity != 0) window.setGravity(gravity)
        if (widthRatio > 0f) {
            window.setLayout((resources.displayMetrics.widthPixels * widthRatio).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

inline fun <reified VB : ViewDataBinding> bindDialog(block: CommonBindDialog<VB>.() -> Unit): CommonBindDialog<VB> =
    CommonBindDialog(VB::class.java).apply(block)
