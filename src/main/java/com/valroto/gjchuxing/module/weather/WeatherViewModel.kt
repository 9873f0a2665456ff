/*
 * Fetches a region's 15-day forecast and life indices as two independent requests, each failing on
 * its own with a toast. The day list is exposed paired with a display mode that switchMode cycles
 * and that every successful load resets to 0.
 */
package com.valroto.gjchuxing.module.weather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.data.net.WeatherApi
import com.valroto.gjchuxing.data.net.response.rtbus.Day30
import com.valroto.gjchuxing.data.net.response.rtbus.Live
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.valroto.gjchuxing.util.orThrow
import com.welsalia.base.coroutine.onFailure
import com.welsalia.base.coroutine.onSuccess
import toast.ToastUtil

/**
 * A city's 15 days, with the way they are shown (0 chart, 1 four days, 2 list), and its live
 * indices.
 */
class WeatherViewModel(app: Application, private val api: WeatherApi) : MYBaseViewModel(app) {
    val day15 = MutableLiveData<Pair<Number, List<Day30>>>()
    val lives = MutableLiveData<List<Live>>()

    fun load(region: Region) {
        execute { api.day15(region.adcode).orThrow() }
            .onSuccess { day15.value = 0 to it!! }
            .onFailure { ToastUtil.show(app, it.message) }
        execute { api.lifeIndex(region.adcode).orThrow() }
            .onSuccess { lives.value = it }
            .onFailure { ToastUtil.show(app, it.message) }
    }

    fun switchMode() {
        // Before the forecast has arrived there is nothing to show, so the switch does nothing.
        val (mode, days) = day15.value ?: return
        // Modes wrap after three: 0 becomes 1, 1 becomes 2, and 2 goes back to 0.
        day15.value = (mode.toInt() + 1) % 3 to days
    }
}
