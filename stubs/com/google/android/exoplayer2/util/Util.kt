// Stand-in for ExoPlayer's Util.SDK_INT (ExoPlayer is not served).
package com.google.android.exoplayer2.util

import android.os.Build

object Util {
    @JvmField
    val SDK_INT = Build.VERSION.SDK_INT
}
