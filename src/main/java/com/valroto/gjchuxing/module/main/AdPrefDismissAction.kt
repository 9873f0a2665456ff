/*
 * Sets the "ad" flag in the private "user" preferences of the dialog's activity, then dismisses
 * the dialog. AdClosedResultCallback runs it when its result is true.
 */
package com.valroto.gjchuxing.module.main

import android.app.Activity
import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.valroto.gjchuxing.databinding.DialogToolsBinding

class AdPrefDismissAction(
    private val bindDialog: CommonBindDialog<DialogToolsBinding>,
    private val dialog: Dialog?
) : () -> Unit {
    override fun invoke() {
        bindDialog.requireActivity().getSharedPreferences("user", Activity.MODE_PRIVATE)
            .edit()
            .apply {
                putBoolean("ad", true)
                // Inside the Kotlin apply block this call is Editor.apply, which saves the edit
                // asynchronously.
                apply()
            }
        dialog?.dismiss()
    }
}
