/*
 * Sets up the member dialog as a function object that the dialog builder invokes. It fixes the
 * width, the layout and the non-cancellable back and outside-touch behaviour. It then installs a
 * bind action that wires the fragment, its view model, the price and a close listener into the
 * binding.
 */
package com.valroto.gjchuxing.module.mine.vip

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.databinding.DialogMemberBinding

class VipDialogConfigurer(
    private val fragment: VipFragment
) : (CommonBindDialog<DialogMemberBinding>) -> Unit {
    override fun invoke(bindDialog: CommonBindDialog<DialogMemberBinding>) {
        bindDialog.setWidthScale(0.86f)
        bindDialog.layoutId = R.layout.dialog_member
        bindDialog.setCancelOnBack(false)
        bindDialog.setCancelOnTouchOutside(false)
        // The price is the selected good's reduced price; with no selected good, the safe call
        // yields null and the text reads "null".
        bindDialog.bindAction = { binding: DialogMemberBinding, dialog: Dialog? ->
            binding.lifecycleOwner = fragment
            binding.page = fragment
            binding.viewModel = fragment.mViewModel
            binding.tvJiage.text = fragment.mViewModel.selectedGood.value?.reducedPrice.toString()
            binding.onClickClose = VipDialogCloseListener(fragment, dialog, bindDialog)
        }
    }
}
