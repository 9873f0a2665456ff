/*
 * Shows a fixed error toast, using publicVm's app, when the air-index load fails.
 */
package com.valroto.gjchuxing.module.base

import toast.ToastUtil

class AirIndexErrorHandler(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(publicVm.app, "获取空气指数出错")
    }
}
