/*
 * Runs the splash ad and a simulated loading bar, then routes a cold launch to the guide or the
 * main screen. The base splash activity drives the ad through the overridden layout, placement id
 * and preload list, and calls onSplashClosed when it ends. Meanwhile a coroutine advances the bar
 * and parks it at the hold value. On a cold launch, onSplashClosed jumps the bar to 100 and
 * navigates. On every launch it finishes this activity.
 */
package com.valroto.gjchuxing.module.splash

import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.util.AdManager
import com.welsalia.topon.TopOnGlobalCallBack
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.module.guide.GuideFragment
import com.valroto.gjchuxing.module.main.MainActivity
import statusbar.StatusBarHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AhzySplashActivity() {

    /**
     * Interstitial and reward placements handed to the base class through getMPreLoadAdConfigList
     * for preloading.
     */
    val preLoadAdConfigList = listOf<AhzySplashActivity.PreLoadAdConfig>(
        AhzySplashActivity.PreLoadAdConfig(arrayOf("YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
        AhzySplashActivity.PreLoadAdConfig(arrayOf("YOUR_TOPON_REWARD_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.REWARD),
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getPlacementId(): String {
        return "YOUR_TOPON_SPLASH_PLACEMENT_ID"
    }

    override fun getMPreLoadAdConfigList(): List<AhzySplashActivity.PreLoadAdConfig> {
        return preLoadAdConfigList
    }

    // The progress bar stops here until the splash closes
    val holdProgress = 80
    lateinit var seekBar: SeekBar
    lateinit var textView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setLightMode(this)

        seekBar = findViewById<SeekBar>(R.id.sb_progress)
        textView = findViewById(R.id.tv_pb)

        // Disabled so the bar only displays progress and cannot be dragged.
        seekBar.isEnabled = false
        seekBar.max = 100
        seekBar.progress = 0

        lifecycleScope.launch {
            // Counting up by 1 from 0, the loop stops on reaching 80, roughly 4 s (80 × 50 ms) in;
            // only onSplashClosed sets the final 100.
            while (seekBar.progress < 100 && seekBar.progress != holdProgress) {
                seekBar.progress += 1
                textView.text = "${seekBar.progress}%"
                delay(50)
            }
        }
    }

    override fun onSplashClosed() {
        super.onSplashClosed()
        // 关闭启动开屏页面的时候
        if (!isHotLaunch()) {
            seekBar.progress = 100
            textView.text = "100%"

            if (AdManager.isSwitchOn("guide_switch")) {
                ActivityLauncher(this).startFragment(GuideFragment::class.java)
            } else {
                ActivityLauncher(this).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.startActivity(MainActivity::class.java, null)
            }
        }
        finish()
    }
}
