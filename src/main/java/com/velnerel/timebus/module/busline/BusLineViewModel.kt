/*
 * Holds the state of the bus line screen: the city, location and optional line read from the
 * Bundle at construction, a list of queried lines and a growing history of search results.
 * requestBusLineApi posts a form to the outer bus API, parses the reply with Moshi, appends its
 * lines to the history and hands either the parsed result or an error message to the registered
 * ViewModelAction. collectLuXianBusEvent adds a line to the query list and reports that list
 * through the same callback. The collect methods read and write saved lines through the Room DAO.
 * Results reach the screen only after setViewModelAction has been called.
 */
package com.velnerel.timebus.module.busline

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpUtil
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.dao.BusCollectDao
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import retrofit2.Response
import api.HttpApi

class BusLineViewModel(
    app: Application,
    bundle: Bundle
) : MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null

    /**
     * Both keys are required: a missing value makes the !! throw while the view model is being
     * built.
     */
    var city: CityList = bundle.getParcelable("intent_lu_xian_bus_params")!!
    var mLatLng: LatLng = bundle.getParcelable("intent_lu_xian_bus_lng")!!

    /**
     * Optional, so callers must handle null.
     */
    var mluXianBusRes: LuXianBusRes? = bundle.getParcelable("intent_out_rt_bus")

    var mBusLineData: MutableLiveData<List<LuXianBusRes>> = MutableLiveData()
    var mBusLineSearchData: MutableLiveData<List<LuXianBusRes>> = MutableLiveData()

    /**
     * Lines chosen by the user, deduplicated by bus_linestrid once the history is non-empty.
     */
    var mqueryLuXianBusMutableList: MutableList<LuXianBusRes> = mutableListOf()
    /**
     * Filled only by successful searches and never cleared here, so repeated searches keep
     * appending.
     */
    var mBusLineHistoryData: MutableList<LuXianBusRes>? = mutableListOf()

    /**
     * Resolved on first use, so building the view model does not open the database.
     */
    val busCollectDao: BusCollectDao by lazy { RoomManager.getInstance().getBusCollectDaoDao() }

    fun collectLuXianBusEvent(mluXianBusRes: LuXianBusRes) {

        var isHavsLine = false

        // The line is not added when it is already in the query list (checked once a search has
        // filled the history)
        mBusLineHistoryData?.also { historyList ->
            if (historyList.size > 0) {
                // The match does not depend on historyRes, so the history only decides whether the
                // duplicate check runs; with an empty history every line is added.
                historyList.forEach { historyRes ->
                    mqueryLuXianBusMutableList.forEach { queryRes ->
                        if (TextUtils.equals(mluXianBusRes.bus_linestrid, queryRes.bus_linestrid)) {
                            isHavsLine = true
                        }
                    }
                }
            }
        }

        if (!isHavsLine) {
            mqueryLuXianBusMutableList.add(mluXianBusRes)
        }

        mViewModelAction?.callBackBusLineSearchResult(mqueryLuXianBusMutableList)
    }

    /**
     * A null line id is stored as an empty string; this does not switch dispatcher itself.
     */
    suspend fun saveBusCollect(res: LuXianBusRes) {
        val newInfo = BusCollect(
            res.bus_endstan,
            res.bus_stastan,
            res.bus_linestrid ?: "",
            res.bus_linenum,
            res.bus_staname
        )
        busCollectDao.addBusCollect(newInfo)
    }

    suspend fun queryBusCollect(bus_linestrid: String): Boolean {
        // The count runs on the IO dispatcher; any count of one or more means the line is saved.
        return withContext(Dispatchers.IO) {
            busCollectDao.findCountCollectByLine(bus_linestrid) > 0
        }
    }

    suspend fun deleteBusCollect(res: LuXianBusRes) {
        busCollectDao.deleteByLineStrId(res.bus_linestrid)
    }

    fun requestBusLineApi(searchKeyWords: String) {
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.exampleYOUR_API_KEYluxian")
            val url = Bus6BuildConfig.OUTER_API_SCHEMA + "://" + Bus6BuildConfig.OUTER_API_DOMAIN + "/z_busapi/BusApi.php"
            val method = SimpleHttpUtil.SimpleRequestMethod.Post
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            params["optype"] = "luxian"
            params["uname"] = "user@mail.example"
            params["cityid"] = city.cityid!!
            params["keywords"] = searchKeyWords
            params["keySecret"] = keySecret
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            // Network and parse errors become a failed Result here, which onSuccess reports
            // through callBackOnError.
            runCatching {
                val httpApi = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                // Parameters are sent as strings
                val response: Response<ResponseBody> = if (method == SimpleHttpUtil.SimpleRequestMethod.Get) {
                    httpApi.get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    httpApi.postForm(url, params.mapValues { it.value.toString() }, headers)
                }
                val json = response.body().use { body ->
                    body?.string()
                        ?: throw Throwable("httpCode: " + response.code() + ", httpMessage: " + response.message() + ", response body is null")
                }
                // A null parse result makes !! throw inside runCatching, which turns it into a
                // failed Result.
                moshi.adapter(LuXianRes::class.java).fromJson(json)!!
            }
        }.onSuccess { result ->
            if (result?.getOrNull()?.error_code == "0") {
                result?.getOrNull()?.returl_list?.also { list -> mBusLineHistoryData?.addAll(list) }
                if (mViewModelAction != null) {
                    result?.getOrNull()?.apply {
                        mViewModelAction!!.callBackLuXianResult(this)
                    }
                }
            } else if (mViewModelAction != null) {
                // For a parsed reply with error_code "1", return_code is reported; for a network
                // failure, getOrNull is null and only the exception message below is sent.
                result?.getOrNull()?.return_code?.let { returnCode ->
                    mViewModelAction!!.callBackOnError(returnCode)
                }
                result?.exceptionOrNull()?.let { mViewModelAction!!.callBackOnError(it.message ?: "") }
            }
        }
    }

    /**
     * Implemented by the screen to receive search results, error text and the updated query list.
     */
    interface ViewModelAction {
        fun callBackLuXianResult(luXianRes: LuXianRes)
        fun callBackOnError(luXianRes: String)
        fun callBackBusLineSearchResult(luxianbusResList: MutableList<LuXianBusRes>)

    }

    /**
     * Replaces any earlier action.
     */
    fun setViewModelAction(action: ViewModelAction) {
        this.mViewModelAction = action
    }
}
