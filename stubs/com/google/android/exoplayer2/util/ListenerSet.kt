// Stand-in for ExoPlayer's ListenerSet (ExoPlayer is not served): an Event is one call made on a
// listener.
package com.google.android.exoplayer2.util

class ListenerSet {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
