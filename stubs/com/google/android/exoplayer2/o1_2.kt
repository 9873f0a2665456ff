// Stand-in for ExoPlayer's Player.EventListener (ExoPlayer is not served), under the short names the
// code uses.
package com.google.android.exoplayer2

interface o1_2 {
    interface b_2 {
        fun onSeekProcessed()
    }
}
