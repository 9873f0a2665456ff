/*
 * Keeps the callback object the fragment registers in onActivityCreated; ViewModelAction declares
 * no members, so nothing is called through it here.
 */
package com.velnerel.timebus.module.home

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class HomeHeadTabViewModel(
    app: Application
) : MYBaseViewModel(app) {

    private var viewModelAction: ViewModelAction? = null

    fun setViewModelAction(action: ViewModelAction) {
        this.viewModelAction = action
    }

    interface ViewModelAction
}
