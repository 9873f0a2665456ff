// Stand-in for the maker's view-model base (outside code, not served): runs request blocks in the
// view model's scope.
package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block)

    // No screen here shows a page state (loading, error), so this runs the block as execute does
    fun <T> executeWithPageState(block: suspend CoroutineScope.() -> T): Coroutine<T> = execute(block)
}
