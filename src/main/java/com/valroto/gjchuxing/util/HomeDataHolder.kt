package com.valroto.gjchuxing.util

import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.data.net.response.rtbus.AirIndex
import com.valroto.gjchuxing.data.net.response.rtbus.AirQuality
import com.valroto.gjchuxing.data.net.response.rtbus.Hour24
import com.valroto.gjchuxing.data.net.response.rtbus.HourItem
import com.valroto.gjchuxing.data.net.response.rtbus.Live

/**
 * The current city, the weather sections last fetched for it, and for each section whether it is
 * fetched again (on) or taken from here (off).
 */
object HomeDataHolder {
    var currentPcaCode: PcaCode? = null

    var hour24Enabled = true
    var airQualityEnabled = true
    var airIndexEnabled = true
    var lifeIndexEnabled = true

    var hour24: Hour24? = null
    var hour24List: List<HourItem>? = null
    var airQuality: AirQuality? = null
    var airIndex: AirIndex? = null
    var lifeIndex: List<Live>? = null
}
