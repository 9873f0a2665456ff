// Stand-in for ExoPlayer's Util.SDK_INT (ExoPlayer is not served), under the name the code uses.
package mediautil

import android.os.Build

object PlatformInfo {
    @JvmField
    val apiLevel = Build.VERSION.SDK_INT
}
