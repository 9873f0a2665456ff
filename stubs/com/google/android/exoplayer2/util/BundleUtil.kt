// Stand-in for ExoPlayer's BundleUtil (ExoPlayer is not served): reads a binder kept in a Bundle.
package com.google.android.exoplayer2.util

import android.os.Bundle
import android.os.IBinder

object BundleUtil {
    @JvmStatic
    fun getBinder(bundle: Bundle, key: String): IBinder? = bundle.getBinder(key)
}
