package com.valroto.gjchuxing.module.home

import helper.SpHelper

class EnableBottomAndLocateAction(private val fragment: HomeLocationedFragment) : () -> Unit {
    override fun invoke() {
        SpHelper.put(fragment, "sp_bottom", true)
        // 联动打开顶部开关
        SpHelper.put(fragment, "sp_top", true)
        // Both flags are written first; only bottomEnabled is refreshed from storage before
        // locating.
        fragment.mViewModel.bottomEnabled.value = SpHelper.readBoolean(fragment, "sp_bottom")
        fragment.locationCurrentPosition()
    }
}
