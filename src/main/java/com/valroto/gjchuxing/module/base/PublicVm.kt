package com.valroto.gjchuxing.module.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.data.net.response.rtbus.AirIndex
import com.valroto.gjchuxing.data.net.response.rtbus.AirQuality
import com.valroto.gjchuxing.data.net.response.rtbus.Hour24
import com.valroto.gjchuxing.data.net.response.rtbus.HourItem
import com.valroto.gjchuxing.data.net.response.rtbus.Live

/**
 * The weather screens' view model: the current city and the weather sections that
 * PublicVmDataLoader fills for it.
 */
open class PublicVm(app: Application) : MYBaseViewModel(app) {
    val mPcaCode = MutableLiveData<PcaCode>()

    /** The city whose sections were last loaded. */
    var loadedPca: PcaCode? = null

    val hour24 = MutableLiveData<Hour24?>()
    val hour24List = MutableLiveData<List<HourItem>?>()
    val airQuality = MutableLiveData<AirQuality?>()
    val airIndex = MutableLiveData<AirIndex?>()
    val lifeIndex = MutableLiveData<List<Live>?>()
}
