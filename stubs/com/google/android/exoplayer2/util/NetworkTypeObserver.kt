// Stand-in for ExoPlayer's NetworkTypeObserver (ExoPlayer is not served): the network type kept under a
// lock, and the listener told of it. The lock and the type are private there; lock and state are the
// names the code uses.
package com.google.android.exoplayer2.util

class NetworkTypeObserver {
    @JvmField
    val lock = Any()

    @JvmField
    var state = 0

    fun interface Listener {
        fun onNetworkTypeChanged(networkType: Int)
    }
}
