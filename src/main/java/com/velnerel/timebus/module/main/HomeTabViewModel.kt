/*
 * Passes EventBus tab-change requests to a registered listener. changeTab receives each
 * ChangeTabEvent on the main thread and forwards its tab position to the ViewModelAction that was
 * set.
 */
package com.velnerel.timebus.module.main

import android.app.Application
import org.greenrobot.eventbus.Subscribe
import com.velnerel.timebus.data.event.ChangeTabEvent
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import org.greenrobot.eventbus.ThreadMode

class HomeTabViewModel(app: Application) : MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null

    interface ViewModelAction {
        fun changeTab(position: Int)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabEvent) {
        // Events that arrive before setViewModelAction is called are dropped, because the action
        // is still null.
        mViewModelAction?.changeTab(changeTabEvent.tabPosition)
    }

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    override val isNeedEventBus: Boolean
        get() = true
}
