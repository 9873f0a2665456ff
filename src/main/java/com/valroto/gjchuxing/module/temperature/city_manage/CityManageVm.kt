/*
 * Holds the saved cities for the city management page and rereads them from WeatherHelper after
 * every change.
 */
package com.valroto.gjchuxing.module.temperature.city_manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.valroto.gjchuxing.module.weather.WeatherHelper

/** The user's cities, as WeatherHelper keeps them. */
class CityManageVm(app: Application) : MYBaseViewModel(app) {
    val regions = MutableLiveData<List<Region>>()

    fun load() {
        regions.value = WeatherHelper.getRegions()
    }

    fun remove(region: Region) {
        WeatherHelper.removeRegion(region)
        // Storage is changed first, then load rereads it, so observers get the list without that
        // city.
        load()
    }
}
