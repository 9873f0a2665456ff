// Stand-in for the reward ad helper (ad service, not rebuilt): shows nothing and reports the ad
// watched to the end and closed at once.
package com.welsalia.common.topon

import android.app.Activity

object RewardAdHelper {
    @JvmStatic
    fun show(
        activity: Activity,
        adSwitch: String,
        onShow: () -> Unit,
        onFailed: () -> Unit,
        onReward: () -> Unit,
        onClosed: (Boolean) -> Unit
    ) {
        onReward()
        onClosed(true)
    }
}
