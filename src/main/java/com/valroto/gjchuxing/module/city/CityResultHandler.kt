/*
 * Routes a city fetch result: when the response's error code is the string "0", it passes a
 * non-null city list to the view model's callback if one is set. Any other code shows a retry
 * toast.
 */
package com.valroto.gjchuxing.module.city

import com.valroto.gjchuxing.data.net.response.rtbus.City
import toast.ToastUtil

class CityResultHandler(private val model: CityListViewModel) {

    fun handle(result: Result<City>?) {
        result.toString()
        val cityResponse = result?.getOrNull()
        val errorCode = cityResponse?.error_code

        // A failed or null result yields a null code, so it also ends in the toast branch.
        if (errorCode == "0") {
            if (model.callback != null && result != null) {
                val cityList = result.getOrNull()?.returl_list
                if (cityList != null) {
                    model.callback!!.callBackCityResult(cityList)
                }
            }
        } else {
            ToastUtil.show(model.app, "未获取到数据请重试")
        }
    }
}
