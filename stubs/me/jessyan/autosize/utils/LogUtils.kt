// Stand-in for AndroidAutoSize's LogUtils (outside code, not served): an error line in the Android log.
package me.jessyan.autosize.utils

import android.util.Log

object LogUtils {
    @JvmStatic
    fun e(message: String) {
        Log.e("AndroidAutoSize", message)
    }
}
