// Stand-in for the Tencent QQ open SDK's callback and error value (login SDK, not served).
package com.tencent.tauth

fun interface IUiListener {
    fun onError(error: UiError)
}

class UiError(code: Int, message: String?, detail: String?)
