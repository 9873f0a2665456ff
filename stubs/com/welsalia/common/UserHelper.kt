// Stand-in for the maker's login helper (outside code, not served): no one is signed in.
package com.welsalia.common

import android.content.Context
import com.welsalia.common.data.bean.User

object UserHelper {
    @JvmStatic
    fun getUser(context: Context): User? = null
}
