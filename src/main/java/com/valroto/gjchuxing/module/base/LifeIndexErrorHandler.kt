/*
 * Shows a fixed error toast, using publicVm's app, when the life-index load fails.
 */
package com.valroto.gjchuxing.module.base

import toast.ToastUtil

class LifeIndexErrorHandler(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(publicVm.app, "获取生活指数出错")
    }
}
