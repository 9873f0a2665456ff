// Stand-in for ExoPlayer's Player constants and its EventListener (ExoPlayer is not served).
package com.google.android.exoplayer2

interface Player {
    interface EventListener {
        fun onSeekProcessed()
    }

    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
    }
}
