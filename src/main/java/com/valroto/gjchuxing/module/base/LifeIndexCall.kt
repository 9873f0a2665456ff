/*
 * Publishes the cached life index from HomeDataHolder to publicVm's lifeIndex value; it only reads
 * and never fetches.
 */
package com.valroto.gjchuxing.module.base

import com.valroto.gjchuxing.util.HomeDataHolder

class LifeIndexCall(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        publicVm.lifeIndex.value = HomeDataHolder.lifeIndex
    }
}
