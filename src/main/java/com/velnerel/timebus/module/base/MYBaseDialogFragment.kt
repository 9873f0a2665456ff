/*
 * Base for full-screen dialog fragments whose content is a data-binding class inflated by
 * ViewBindingUtils. onCreateDialog builds a dialog with no window background, taking its cancel
 * behaviour from the two overridable flags. onCreateView then inflates mViewBinding and calls
 * initView, so subclasses can use the binding from initView onward. The fragment is also a
 * main-thread coroutine scope, which is cancelled in onDetach.
 */
package com.velnerel.timebus.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welsalia.base.util.ViewBindingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class MYBaseDialogFragment<VB : ViewDataBinding> : DialogFragment(),
    CoroutineScope by MainScope() {

    open fun cancelable(): Boolean = false

    open fun canceledOnTouchOutside(): Boolean = false

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    abstract fun initView()

    private fun initSystemUI(dialog: Dialog) {
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), theme)
        dialog.window!!.setBackgroundDrawable(null)
        dialog.window!!.decorView.background = null
        dialog.setCancelable(cancelable())
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside())
        // Returning true consumes the key, so with the default false from canceledOnTouchOutside
        // every key event, back included, is swallowed and cannot dismiss the dialog.
        dialog.setOnKeyListener { _, _, _ -> !canceledOnTouchOutside() }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = ViewBindingUtils.inflate(this, inflater, container)
        initView()
        return mViewBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels coroutines launched in this scope so that none outlive the fragment.
        cancel()
    }

    companion object {
        /**
         * Creates the dialog through the manager's fragment factory by class name and shows it
         * with that name as its tag.
         */
        fun show(fragmentManager: FragmentManager, clazz: Class<DialogFragment>) {
            val dialogFragment = fragmentManager.fragmentFactory.instantiate(clazz.classLoader, clazz.name)
            (dialogFragment as DialogFragment).show(fragmentManager.beginTransaction(), clazz.name)
        }
    }
}
