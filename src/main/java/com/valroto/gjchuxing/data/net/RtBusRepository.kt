package com.valroto.gjchuxing.data.net

import com.valroto.gjchuxing.module.city.fetchCityList
import com.velnerel.timebus.data.net.response.rtbus.CityList

object RtBusRepository {
    /**
     * The cities of the bus api. A failed request or an error answer (error_code not "0") throws,
     * with the answer's return_code as the message.
     */
    suspend fun getCityList(): List<CityList>? {
        val city = fetchCityList().getOrThrow()
        if (city.error_code != "0") throw Throwable(city.return_code)
        return city.returl_list
    }
}
