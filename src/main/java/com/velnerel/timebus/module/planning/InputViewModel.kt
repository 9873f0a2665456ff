/*
 * Runs AMap place searches for typed input. requestAddressApi starts an asynchronous search, and
 * its callback refills mAddressData and toggles changeFlag, which observers watch in order to
 * redraw from mAddressData.
 */
package com.velnerel.timebus.module.planning

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.AMapException
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.velnerel.timebus.data.bean.InputAddress

class InputViewModel(app: Application) : MYBaseViewModel(app) {

    val mAddressData: MutableList<InputAddress> = mutableListOf()

    /**
     * Its value only alternates, so the change itself, not the value, signals that mAddressData
     * was refilled.
     */
    val changeFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    /**
     * Searches AMap's places of the city whose names hold the keyword. A found page replaces
     * mAddressData and flips changeFlag; a failed search leaves both as they are.
     */
    fun requestAddressApi(cityName: String, keyword: String) {
        // The empty second argument leaves the category open, so places match by keyword within
        // cityName.
        val search = PoiSearch(app, PoiSearch.Query(keyword, "", cityName))
        search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null) return
                mAddressData.clear()
                result.pois.forEach {
                    // Stored longitude first: a place at latitude 39.9, longitude 116.4 gives
                    // 116.4,39.9.
                    mAddressData.add(InputAddress(it.title, "${it.latLonPoint.longitude},${it.latLonPoint.latitude}"))
                }
                changeFlag.value = !changeFlag.value!!
            }
        })
        search.searchPOIAsyn()
    }
}
