/*
 * Copies the cached air index from HomeDataHolder into publicVm's airIndex value.
 */
package com.valroto.gjchuxing.module.base

import com.valroto.gjchuxing.util.HomeDataHolder

class AirIndexCall(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        publicVm.airIndex.value = HomeDataHolder.airIndex
    }
}
