/*
 * Routes a search Result to the view model's callback, first adding the lines from a successful
 * response to busLines.
 */
package com.valroto.gjchuxing.module.busline

import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes

fun BusLineViewModel.handleSearchResult(result: Result<LuXianRes>?) {
    // A null result, or a non-"0" response without return_code, triggers no callback.
    result?.getOrNull()?.let { response ->
        if (response.error_code == "0") {
            response.returl_list?.let {
                busLines?.addAll(it)
            }
            callback?.onBusLinesLoaded(response)
        } else {
            response.return_code?.let {
                callback?.callBackOnError(it)
            }
        }
    }
    // Failures caught by runCatching, such as a null body, arrive here as exceptions.
    result?.exceptionOrNull()?.let { callback?.callBackOnError(it.message ?: "") }
}
