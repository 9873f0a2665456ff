/*
 * Base list view model whose subclasses must supply loadList, a suspending load that may return
 * null.
 */
package com.velnerel.timebus.module.base

import android.app.Application
import com.welsalia.common.module.base.AhzyListViewModel

abstract class MYBaseListViewModel<T>(app: Application) : AhzyListViewModel<T>(app) {
    abstract override suspend fun loadList(): List<T>?
}
