package com.valroto.gjchuxing.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The app's view-model base: a view model that answers isNeedEventBus with true receives its
 * EventBus subscriptions from creation until it is cleared.
 */
open class MYBaseViewModel(val app: Application) : BaseViewModel(app) {

    open val isNeedEventBus: Boolean
        get() = false

    init {
        if (isNeedEventBus) EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }
}
