/*
 * Handles the member dialog's close click. If the view model asks to return to main, it relaunches
 * the main activity and clears the activities above it; otherwise it dismisses the dialog. In both
 * cases it then finishes the activity hosting the dialog.
 */
package com.valroto.gjchuxing.module.mine.vip

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.welsalia.base.util.ActivityLauncher
import com.rainy.dialog.CommonBindDialog
import com.valroto.gjchuxing.databinding.DialogMemberBinding
import com.valroto.gjchuxing.module.main.MainActivity

class VipDialogCloseListener(
    val fragment: VipFragment,
    val dialog: Dialog?,
    val bindDialog: CommonBindDialog<DialogMemberBinding>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.mViewModel.returnToMain) {
            ActivityLauncher(fragment).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing main activity instance rather than
                // stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.startActivity(MainActivity::class.java, null)
        } else {
            dialog?.dismiss()
        }
        bindDialog.requireActivity().finish()
    }
}
