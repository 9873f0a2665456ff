/*
 * Toasts the same prompt to grant location permission manually in settings, and returns true.
 */
package com.valroto.gjchuxing.module.home

import toast.ToastUtil

class OpenLocationSettingsPrompt2(private val fragment: HomeLocationedFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        ToastUtil.show(fragment, "请手动前往设置开启定位权限~")
        return true
    }
}
