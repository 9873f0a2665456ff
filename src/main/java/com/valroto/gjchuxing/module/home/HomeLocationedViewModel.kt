/*
 * Holds home screen state: top and bottom switch flags seeded from shared preferences, the
 * selected city name, a city list with its callback, a per-key cache of station bus results, and a
 * Room DAO for line favorites. Saving and deleting favorites are suspend calls keyed by
 * bus_linestrid, with null response fields stored as empty strings.
 */
package com.valroto.gjchuxing.module.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import prefs.SpHelper

class HomeLocationedViewModel(app: Application) :
    MYBaseViewModel(app) {

    /**
     * The flag is read from preferences once, at construction. Later writes to storage reach this
     * LiveData only when someone sets it, as the enable actions do.
     */
    val topEnabled = MutableLiveData(
        SpHelper.getBoolean(app, "sp_top", false)
    )
    val bottomEnabled = MutableLiveData(
        SpHelper.getBoolean(app, "sp_bottom", false)
    )

    val searchStationBus = HashMap<String, LuXianBusRes>()
    val isFirstLoad = MutableLiveData(true)
    var cityList: List<CityList>? = mutableListOf()

    var cityCallback: CityResultCallback? = null

    interface CityResultCallback {
        fun callBackCityResult(cityList: List<CityList>?)
    }

    /**
     * lazy fetches the DAO from the RoomManager singleton on first use, not when the view model is
     * built.
     */
    val busCollectDao by lazy { RoomManager.getInstance().busCollectDaoDao }

    /**
     * 选择的城市名
     */
    val cityName = MutableLiveData<String>()

    fun callBackCityName(name: String) {
        cityName.value = name
    }

    /**
     * 保存收藏：该线路还没有收藏时才加
     */
    suspend fun saveBusCollect(res: LuXianBusRes) {
        // Adds a row only when none exists for this line. For example, a second save of the same
        // line id finds one row and adds nothing. All lines with a null id are looked up under the
        // empty string.
        if (busCollectDao.findAllCollectByLine(res.bus_linestrid ?: "").isEmpty()) {
            busCollectDao.addBusCollect(
                BusCollect(res.bus_endstan ?: "", res.bus_stastan ?: "", res.bus_linestrid ?: "", res.bus_linenum ?: "", res.bus_staname ?: "")
            )
        }
    }

    suspend fun deleteBusCollect(res: LuXianBusRes) {
        if (busCollectDao.findAllCollectByLine(res.bus_linestrid ?: "").isNotEmpty()) {
            val busCollect = BusCollect(
                res.bus_endstan ?: "",
                res.bus_stastan ?: "",
                res.bus_linestrid ?: "",
                res.bus_linenum ?: "",
                res.bus_staname ?: ""
            )
            busCollectDao.deleteBusCollect(busCollect)
        }
        isLineCollectedSuspend(this, "")
    }
}
