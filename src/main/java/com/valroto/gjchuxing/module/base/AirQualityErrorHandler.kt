/*
 * Shows a fixed error toast, using publicVm's app, when the air-quality load fails.
 */
package com.valroto.gjchuxing.module.base

import toast.ToastUtil

class AirQualityErrorHandler(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        ToastUtil.show(publicVm.app, "获取空气质量出错")
    }
}
