/*
 * Adds per-screen LiveData to the shared PublicVm state; tabSelection starts at 1, so the
 * fragment's observer first draws the tab 1 panel.
 */
package com.valroto.gjchuxing.module.temperature

import android.app.Application
import com.valroto.gjchuxing.module.base.PublicVm

class TemperatureViewModel(
    app: Application
) : PublicVm(app) {
    val tabSelection = androidx.lifecycle.MutableLiveData<Int>(1)
    val humidityText = androidx.lifecycle.MutableLiveData<String>()
    val tempLevel = androidx.lifecycle.MutableLiveData<Int>()
    val aqiValue = androidx.lifecycle.MutableLiveData<Int>(0)
}
