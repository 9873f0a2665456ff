package com.valroto.gjchuxing.module.metro

import toast.ToastUtil

/**
 * Only shows the manual location toast when the permission is refused, then returns true.
 */
class LocationDeniedAction(private val page: MetroFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        ToastUtil.show(page, "请手动前往设置开启定位权限~")
        return true
    }
}
