package com.valroto.gjchuxing.module.home

import helper.SpHelper

class EnableTopAndLocateAction(private val fragment: HomeLocationedFragment) : () -> Unit {
    override fun invoke() {
        SpHelper.put(fragment, "sp_top", true)
        // 联动打开底部按钮
        SpHelper.put(fragment, "sp_bottom", true)
        // Both flags are written first; only topEnabled is refreshed from storage before locating.
        fragment.mViewModel.topEnabled.value = SpHelper.readBoolean(fragment, "sp_top")
        fragment.locationCurrentPosition()
    }
}
