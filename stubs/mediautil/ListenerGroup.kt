// Stand-in for ExoPlayer's ListenerSet (ExoPlayer is not served), under the name the code uses: an
// Event is one call made on a listener.
package mediautil

class ListenerGroup {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
