// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher (ExoPlayer is not served):
// onAudioDisabled tells that the renderer was disabled; b, the short name the code uses for the
// dispatcher's private field, is the listener.
package com.google.android.exoplayer2.audio

import com.google.android.exoplayer2.decoder.DecoderCounters

fun interface AudioRendererEventListener {
    fun onAudioDisabled(counters: DecoderCounters)

    class EventDispatcher(@JvmField val b: AudioRendererEventListener)
}
