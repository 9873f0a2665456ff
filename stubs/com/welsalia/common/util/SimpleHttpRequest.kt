// Stand-in for the maker's request builder (outside code, not served): URL, method, form or JSON,
// and the parameters, each added as (value, key); a null value is left out.
package com.welsalia.common.util

class SimpleHttpRequest(val url: String, val method: SimpleHttpUtil.SimpleRequestMethod, val isJson: Boolean) {
    val params = LinkedHashMap<String, Any>()
    val headers = LinkedHashMap<String, String>()

    fun addParam(value: Any?, key: String) {
        if (value != null) params[key] = value
    }
}
