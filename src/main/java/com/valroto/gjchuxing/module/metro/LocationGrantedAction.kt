package com.valroto.gjchuxing.module.metro

/**
 * Locates the page once the location permission is granted.
 */
class LocationGrantedAction(private val page: MetroFragment) : () -> Unit {
    override fun invoke() {
        page.refresh()
    }
}
