/*
 * Scrolls the fragment's list down one pixel every 5 ms until the calling coroutine is cancelled.
 */
package com.valroto.gjchuxing.module.mine.vip

import kotlinx.coroutines.delay

class VipAutoScrollJob(
    private val fragment: VipFragment
) {
    suspend fun autoScroll() {
        while (true) {
            delay(5)
            fragment.mViewBinding.recyclerView.scrollBy(0, 1)
        }
    }
}
