// Stand-in for ExoPlayer's NetworkTypeObserver (ExoPlayer is not served), under the names the code uses:
// the network type (state) kept under a lock, and the listener told of it.
package mediautil

class StateObserver {
    @JvmField
    val lock = Any()

    @JvmField
    var state = 0

    fun interface Listener {
        fun onStateChanged(state: Int)
    }
}
