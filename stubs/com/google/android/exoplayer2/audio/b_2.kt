// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher (ExoPlayer is not served),
// under the short names the code uses: o tells that the renderer was disabled, a_2.b is the listener.
package com.google.android.exoplayer2.audio

import metrics.Counters

fun interface b_2 {
    fun o(counters: Counters)

    class a_2(@JvmField val b: b_2)
}
