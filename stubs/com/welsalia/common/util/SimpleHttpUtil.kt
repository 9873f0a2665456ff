// Stand-in for the maker's HTTP helper (outside code, not served): the request methods, and a form
// post read with Moshi (through SimpleHttpRequest).
package com.welsalia.common.util

object SimpleHttpUtil {
    enum class SimpleRequestMethod { Get, Post }

    suspend inline fun <reified T> postAsync(url: String, map: Map<String, Any>, header: Map<String, String>): T =
        SimpleHttpRequest(url, SimpleRequestMethod.Post, false).apply {
            map.forEach { (key, value) -> addParam(value, key) }
            headers.putAll(header)
        }.execute<T>().getOrThrow()
}
