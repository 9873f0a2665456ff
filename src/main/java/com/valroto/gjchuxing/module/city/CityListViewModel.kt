/*
 * Holds the callback that the fragment registers on itself before fetching, through which a city
 * list can be handed back. It also holds a LiveData of untyped values.
 */
package com.valroto.gjchuxing.module.city

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.valroto.gjchuxing.module.base.MYBaseViewModel

class CityListViewModel(app: Application) : MYBaseViewModel(app) {
    var callback: CityResultCallback? = null
    val liveData = MutableLiveData<Any>()
    interface CityResultCallback{
        fun callBackCityResult(cityList:List<CityList>?)
    }
}
