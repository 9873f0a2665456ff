package com.valroto.gjchuxing.module.home

import prefs.SpHelper

class EnableBottomAndLocateAction(private val fragment: HomeLocationedFragment) : () -> Unit {
    override fun invoke() {
        SpHelper.put(fragment, "sp_bottom", true)
        // 联动打开顶部开关
        SpHelper.put(fragment, "sp_top", true)
        // Both flags are written first, then both switches are refreshed from storage before
        // locating.
        fragment.mViewModel.bottomEnabled.value = SpHelper.getBoolean(fragment, "sp_bottom", false)
        fragment.mViewModel.topEnabled.value = SpHelper.getBoolean(fragment, "sp_top", false)
        fragment.locationCurrentPosition()
    }
}
