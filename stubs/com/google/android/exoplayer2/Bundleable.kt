// Stand-in for ExoPlayer's Bundleable (ExoPlayer is not served): a value kept in a Bundle, and its
// Creator, which rebuilds it from the Bundle.
package com.google.android.exoplayer2

import android.os.Bundle

interface Bundleable {
    fun interface Creator {
        fun fromBundle(bundle: Bundle): Bundleable
    }
}
