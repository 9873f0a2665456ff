// Stand-in for the maker's paged-list view model (outside code, not served): a subclass loads the list.
package com.welsalia.base.arch.list

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

abstract class BaseListViewModel<T>(app: Application) : BaseViewModel(app) {
    abstract suspend fun loadList(): List<T>?
}
