// Stand-in for ExoPlayer's Bundleable (ExoPlayer is not served), under the short names the code uses:
// h_2 is a value kept in a Bundle, and h_2.a_2 its creator, which rebuilds it from the Bundle.
package com.google.android.exoplayer2

import android.os.Bundle

interface h_2 {
    fun interface a_2 {
        fun d(bundle: Bundle): h_2
    }
}
