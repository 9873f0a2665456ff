// Stand-in for the maker's request signing (outside code, not served): the MD5 of the text, in hex.
package com.welsalia.base.util

import java.security.MessageDigest

object CodesUtils {
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
