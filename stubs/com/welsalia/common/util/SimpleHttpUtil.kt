// Stand-in for the maker's HTTP helper (outside code, not served): the request methods.
package com.welsalia.common.util

object SimpleHttpUtil {
    enum class SimpleRequestMethod { Get, Post }
}
