/*
 * Shows a toast asking the user to enable location permission in settings, then returns true.
 */
package com.valroto.gjchuxing.module.home

import toast.ToastUtil

class OpenLocationSettingsPrompt(private val fragment: HomeLocationedFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        ToastUtil.show(fragment, "请手动前往设置开启定位权限~")
        return true
    }
}
