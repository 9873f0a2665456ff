package com.valroto.gjchuxing.module.metro

/**
 * Runs the page's route search once the interstitial before it has closed.
 */
class SearchAdAction(private val page: MetroFragment) : () -> Unit {
    override fun invoke() {
        page.search()
    }
}
