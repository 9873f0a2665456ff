/*
 * Shows a fixed error toast, using publicVm's app, when the 24-hour weather load fails.
 */
package com.valroto.gjchuxing.module.base

import toast.ToastUtil

class Hour24ErrorHandler(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(publicVm.app, "获取24小时天气出错")
    }
}
