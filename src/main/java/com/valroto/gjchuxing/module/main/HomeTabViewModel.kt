/*
 * Takes EventBus MessageEvents on the main thread and passes their tab index to a tab listener.
 * MainActivity registers itself as that listener so it can switch its tab host.
 */
package com.valroto.gjchuxing.module.main

import android.app.Application
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import event.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTabViewModel(app: Application) : MYBaseViewModel(app) {

    var tabChangeListener: TabChangeListener? = null

    interface TabChangeListener {
        fun changeTab(index: Int)
    }

    override val isNeedEventBus: Boolean
        get() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: MessageEvent) {
        // Does nothing while no listener is set, for example before MainActivity's
        // onActivityCreated has run.
        tabChangeListener?.changeTab(changeTabEvent.tabIndex)
    }
}
