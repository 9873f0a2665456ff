/*
 * A second stateless singleton action; invoking it has no effect.
 */
package com.valroto.gjchuxing.module.home

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
