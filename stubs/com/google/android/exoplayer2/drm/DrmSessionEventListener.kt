// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher (ExoPlayer is not served): the
// dispatcher holds the window index and media period id; f0 is the short name the code uses for the
// listener call that takes them.
package com.google.android.exoplayer2.drm

fun interface DrmSessionEventListener {
    fun f0(windowIndex: Int, mediaPeriodId: Any?)

    class EventDispatcher(@JvmField val windowIndex: Int, @JvmField val mediaPeriodId: Any?)
}
