package com.valroto.gjchuxing.module.metro

import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.welsalia.base.util.ActivityLauncher

/**
 * Opens the weather screen once the interstitial shown for the weather icon has closed.
 */
class InterstitialAdAction(private val page: MetroFragment) : () -> Unit {
    override fun invoke() {
        ActivityLauncher(page).startFragment(TemperatureFragment::class.java)
    }
}
