package com.valroto.gjchuxing.module.metro

/**
 * The metro page's action for a location request put off at its explanation: nothing.
 */
object LocationPermissions : () -> Unit {
    override fun invoke() = Unit
}
