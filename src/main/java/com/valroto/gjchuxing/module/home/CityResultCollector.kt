/*
 * Passes the city list from a city lookup to the view model's city callback, but only when the
 * lookup's error code is "0" and a callback is set.
 */
package com.valroto.gjchuxing.module.home

import com.valroto.gjchuxing.data.net.response.rtbus.City

class CityResultCollector(private val viewModel: HomeLocationedViewModel) {

    fun collect(city: City?) {
        // A null city also returns here, because a null error_code never equals "0".
        if (city?.error_code != "0") return
        if (viewModel.cityCallback == null || city == null) return

        city.returl_list?.let { list ->
            viewModel.cityCallback!!.callBackCityResult(list)
        }
    }
}
