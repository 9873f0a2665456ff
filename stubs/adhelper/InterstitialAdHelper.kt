// Stand-in for the interstitial ad helper (ad service, not rebuilt): shows nothing and reports the
// ad closed at once.
package adhelper

import android.app.Activity

object InterstitialAdHelper {
    @JvmStatic
    fun show(activity: Activity, adSwitch: String, onShow: () -> Unit, onFailed: () -> Unit, onClosed: () -> Unit) {
        onClosed()
    }
}
