// Stand-in for the maker's view-model base (outside code, not served): runs request blocks in the
// view model's scope.
package com.welsalia.base.arch

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    /** Receives a bundle of the page's state; the base keeps nothing of it. */
    open fun onPauseBundle(savedState: Bundle?) {}

    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block)

    // No screen here shows a page state (loading, error), so this runs the block as execute does
    fun <T> executeWithPageState(block: suspend CoroutineScope.() -> T): Coroutine<T> = execute(block)
}
