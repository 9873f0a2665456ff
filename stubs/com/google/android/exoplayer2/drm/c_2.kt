// Stand-in for ExoPlayer's DrmSessionEventListener and its EventDispatcher (ExoPlayer is not served),
// under the short names the code uses: a_2 holds the window index (a) and media period id (b).
package com.google.android.exoplayer2.drm

fun interface c_2 {
    fun f0(windowIndex: Int, mediaPeriodId: Any?)

    class a_2(@JvmField val a: Int, @JvmField val b: Any?)
}
