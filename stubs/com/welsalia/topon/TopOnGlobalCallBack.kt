// Stand-in for the TopOn ad SDK's callback holder (ad service, not rebuilt): only the ad kinds.
package com.welsalia.topon

object TopOnGlobalCallBack {
    enum class AdType { INTERSTITIAL, REWARD }
}
