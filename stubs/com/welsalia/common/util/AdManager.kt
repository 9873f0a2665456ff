// Stand-in for the maker's ad-configuration client (ad service, not rebuilt). Ads are on; a remote
// switch is read from the system property "ad.switch.<name>" and is off when none is set.
package com.welsalia.common.util

object AdManager {
    @JvmStatic
    fun isAdEnabled(): Boolean = true

    @JvmStatic
    fun isAdFree(): Boolean = false

    /** Whether ad places (native rows) are shown: ads are on here. */
    @JvmStatic
    fun shouldShowAd(): Boolean = isAdEnabled()

    /** Whether the VIP offer is shown. */
    @JvmStatic
    fun isShowVip(): Boolean = true

    @JvmStatic
    fun isAdShown(): Boolean = true

    @JvmStatic
    fun isInterstitialEnabled(): Boolean = true

    @JvmStatic
    fun isAdSwitchOn(name: String): Boolean = true

    @JvmStatic
    fun isSwitchOn(name: String): Boolean = System.getProperty("ad.switch.$name").toBoolean()
}
