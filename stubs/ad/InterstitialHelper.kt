// Stand-in for the interstitial ad helper (ad service, not rebuilt): shows nothing and reports the
// ad closed at once, so the code waiting on it goes on.
package ad

import android.app.Activity

object InterstitialHelper {
    @JvmStatic
    fun showInterstitial(
        activity: Activity,
        adSwitch: String,
        onShow: () -> Unit,
        onFailed: () -> Unit,
        onClosed: () -> Unit
    ) {
        onClosed()
    }
}
