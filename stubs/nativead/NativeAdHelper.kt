// Stand-in for the native ad helper (ad service, not rebuilt): shows no ad.
package nativead

import android.app.Activity
import com.anythink.nativead.api.ATNativeAdView

class NativeAdHelper(private val activity: Activity) {
    companion object {
        @JvmStatic
        fun show(helper: NativeAdHelper, placementId: String, adView: ATNativeAdView) {
            adView.removeAllViews()
        }
    }
}
