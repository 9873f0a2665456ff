// Stand-in for the maker's coroutine handle (outside code, not served): runs a view model's block
// on the IO threads, then its success callback on the main thread; a failure of either goes to the
// failure callback, or is printed when there is none.
package com.welsalia.base.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Coroutine<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {
    internal var success: (suspend CoroutineScope.(T?) -> Unit)? = null
    internal var failure: ((Throwable) -> Unit)? = null

    init {
        // Main (not immediate) runs the block after the caller has set its callbacks
        scope.launch(Dispatchers.Main) {
            try {
                val value = withContext(Dispatchers.IO) { block() }
                success?.invoke(this, value)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                failure?.invoke(e) ?: e.printStackTrace()
            }
        }
    }
}

fun <T> Coroutine<T>.onSuccess(block: suspend CoroutineScope.(T?) -> Unit): Coroutine<T> {
    success = block
    return this
}

fun <T> Coroutine<T>.onFailure(block: (Throwable) -> Unit): Coroutine<T> {
    failure = block
    return this
}
