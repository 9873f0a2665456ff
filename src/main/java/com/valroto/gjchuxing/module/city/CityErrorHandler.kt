/*
 * Logs a throwable by printing its stack trace and does not rethrow it.
 */
package com.valroto.gjchuxing.module.city

class CityErrorHandler {

    fun handle(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
