/*
 * Publishes the cached air quality from HomeDataHolder to publicVm's airQuality value, without
 * fetching anything.
 */
package com.valroto.gjchuxing.module.base

import com.valroto.gjchuxing.util.HomeDataHolder

class AirQualityCall(private val publicVm: PublicVm) : () -> Unit {

    override fun invoke() {
        publicVm.airQuality.value = HomeDataHolder.airQuality
    }
}
