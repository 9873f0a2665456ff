// Stand-in for ExoPlayer's BundleUtil (ExoPlayer is not served), under the name the code uses: reads a
// binder kept in a Bundle.
package mediautil

import android.os.Bundle
import android.os.IBinder

object BundleReader {
    @JvmStatic
    fun read(bundle: Bundle, key: String): IBinder? = bundle.getBinder(key)
}
