package com.valroto.gjchuxing.module.home

import prefs.SpHelper

class EnableTopAndLocateAction(private val fragment: HomeLocationedFragment) : () -> Unit {
    override fun invoke() {
        SpHelper.put(fragment, "sp_top", true)
        // 联动打开底部按钮
        SpHelper.put(fragment, "sp_bottom", true)
        // Both flags are written first, then both switches are refreshed from storage before locating.
        fragment.mViewModel.topEnabled.value = SpHelper.getBoolean(fragment, "sp_top", false)
        fragment.mViewModel.bottomEnabled.value = SpHelper.getBoolean(fragment, "sp_bottom", false)
        fragment.locationCurrentPosition()
    }
}
