// Stand-in for the maker's rights check (pay service, not rebuilt): nobody here has bought the
// ad-free right.
package com.welsalia.common

import android.app.Activity
import android.content.Context

object DeviceUtil {
    @JvmStatic
    fun hasPermission(activity: Activity): Boolean = false

    @JvmStatic
    fun isVip(activity: Activity): Boolean = false

    /** The store the app was installed from: none here. */
    @JvmStatic
    fun getChannel(context: Context): String = ""
}
