/*
 * A shared singleton function object whose invocation does nothing.
 */
package com.valroto.gjchuxing.module.home

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
