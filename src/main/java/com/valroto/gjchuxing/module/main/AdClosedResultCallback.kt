/*
 * Runs the dismiss action only when the Boolean result it receives is true.
 */
package com.valroto.gjchuxing.module.main

class AdClosedResultCallback(private val adClosed: AdPrefDismissAction?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) adClosed?.invoke()
    }
}
