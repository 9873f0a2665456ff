/*
 * Reports whether any favorite exists for the given line id, running the count query on the IO
 * dispatcher.
 */
package com.valroto.gjchuxing.module.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isLineCollectedSuspend(
    model: HomeLocationedViewModel,
    busLinestrid: String
): Boolean {
    return withContext(Dispatchers.IO) {
        model.busCollectDao.findCountCollectByLine(busLinestrid) > 0
    }
}
