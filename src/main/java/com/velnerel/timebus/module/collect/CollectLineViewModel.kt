/*
 * Holds the state behind a saved-bus-line screen. It exposes saved lines from the Room DAO as
 * LiveData and keeps a chosen city and map position. It also loads a city list from a bundled JSON
 * asset. requestCityApi reads and parses that asset on the calling thread and passes the result to
 * the registered ViewModelAction, so setViewModelAction must be called first or the request does
 * nothing.
 */
package com.velnerel.timebus.module.collect

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.dao.BusCollectDao
import com.velnerel.timebus.data.database.table.BusCollect
import com.valroto.gjchuxing.data.net.response.rtbus.City
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.ReturnBusListWork
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import java.time.LocalTime

class CollectLineViewModel(
    app: Application
) : MYBaseViewModel(app) {

    private var viewModelAction: ViewModelAction? = null

    /**
     * Resolved lazily from the RoomManager singleton, but the busCollect initializer below touches
     * it during construction, so it is fetched when the view model is created.
     */
    private val busCollectDao: BusCollectDao by lazy {
        RoomManager.getInstance().busCollectDaoDao
    }

    val busCollect: LiveData<List<BusCollect>> = busCollectDao.findAllCollect()

    val cityList: MutableList<CityList> = mutableListOf()

    val oFreeRtRealBusData = mutableListOf<ReturnBusListWork>()

    var city: CityList? = null

    private fun initBusCityList(): List<CityList> {
        // A missing asset, an I/O error or malformed JSON is caught and yields an empty list, and
        // a null returl_list also gives an empty list, so callers never receive null from here.
        return try {
            val jsonString = loadJSONFromAssets(getApplication<Application>(), "bus_city_list.json")
            val gson = Gson()
            val jsonModel = gson.fromJson(jsonString, City::class.java)
            jsonModel.returl_list ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    fun loadRealTimeBus(mLuXianBusRes: BusCollect) {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun isCurrentTimeBetween(startTimeStr: String, endTimeStr: String): Boolean {
        val startTime = LocalTime.parse(startTimeStr)
        val endTime = LocalTime.parse(endTimeStr)
        val currentTime = LocalTime.now()
        // Both ends are inclusive: with 06:00 and 22:00, exactly 06:00 and exactly 22:00 return
        // true. A range past midnight such as 22:00 to 05:00 returns false at every time, and
        // non-ISO input like "6:00" makes parse throw.
        return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime)
    }

    fun requestCityApi() {
        // With no action registered, the block is skipped and the asset is not read at all.
        viewModelAction?.run {
            callBackCityResult(initBusCityList())
        }

    }

    fun loadJSONFromAssets(context: Context, fileName: String): String {
        val inputStream = context.assets.open(fileName)
        // use closes the reader even if reading fails; open throws when the asset is absent, which
        // initBusCityList catches.
        return inputStream.bufferedReader().use { it.readText() }
    }

    fun updateCity(cityList: CityList) {
        this.city = cityList
    }

    var latLng: LatLng? = null
    fun updateLatLng(latLng: LatLng) {
        this.latLng = latLng
    }

    fun setViewModelAction(action: ViewModelAction) {
        this.viewModelAction = action
    }

    interface ViewModelAction {
        fun update()
        fun callBackCityResult(cityList: List<CityList>?)
    }
}
