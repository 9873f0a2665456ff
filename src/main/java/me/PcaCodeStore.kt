package me

import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.module.weather.WeatherHelper

/**
 * The user's cities, as WeatherHelper keeps them.
 */
object PcaCodeStore {
    val allPcaCodes: List<PcaCode>
        get() = WeatherHelper.getRegions().map { PcaCode(it.adcode, it.name, it.isLocal) }
}
