/*
 * Drives the launch splash screen on top of AhzySplashActivity. It supplies the layout, the
 * placement id and an empty preload list, and styles the status bar. When the splash closes, it
 * opens the main screen on a cold launch only, then finishes itself.
 */
package com.velnerel.timebus.module.splash

import android.os.Bundle
import com.welsalia.common.module.AhzySplashActivity
import com.velnerel.timebus.R
import com.velnerel.timebus.module.main.MainActivity
import statusbar.StatusBarHelper

class SplashActivity : AhzySplashActivity() {

    override fun getPlacementId(): String
        = "YOUR_SPLASH_PLACEMENT_ID"

    override fun getMPreLoadAdConfigList(): List<PreLoadAdConfig> //预加载广告配置信息列表
        = listOf<PreLoadAdConfig>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setLightMode(this)
    }

    override fun onSplashClosed() {
        super.onSplashClosed()

        if (!this.isHotLaunch) {
            MainActivity.start(this@SplashActivity)
        }
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
}
