/*
 * Searches a bus API for lines matching a keyword and then fetches real-time bus data for a chosen
 * line and stop, publishing the results through LiveData and an optional callback.
 * requestBusLineApi sends the keyword and current cityId as a form POST, replaces mLuXianData with
 * the matches and hands the first match to loadRealTimeBus. loadRealTimeBus sends that match's
 * line id, line number and stop name and parses the reply as RtBus. Both wrap the network call in
 * runCatching, so failures become a failed Result, and act only when error_code is "0". Listeners
 * registered through setViewModelAction are told about each step.
 */
package com.velnerel.timebus.module.planning

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import api.HttpApi
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.net.convert.TypeToken
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpRequest
import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.module.home.cityId
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.velnerel.timebus.util.overlay.logInfo
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

class PlanningAmapViewModel(app: Application, bundle: Bundle) :
    MYBaseViewModel(app) {

    /**
     * Receives only RtBus results whose error_code is "0"; failed or rejected requests leave the
     * previous value in place.
     */
    val oFreeRtRealBusData = MutableLiveData<RtBus?>()
    /**
     * Stays null until setViewModelAction is called, and while it is null the callback calls are
     * skipped.
     */
    private var mViewModelAction: ViewModelAction? = null

    /**
     * Holds the line matches from the latest successful search; each such search clears and
     * refills it.
     */
    var mLuXianData: MutableList<LuXianBusRes> = mutableListOf()
    var needLuXianData: MutableList<LuXianBusRes> = mutableListOf()

    /**
     * Both callbacks are called from the success handlers, after the matching data has been stored
     * or posted.
     */
    interface ViewModelAction {
        /**
         * 回调实时公交数据
         */
        fun callBackBusResult(rtBus: RtBus?)

        fun addNeedLuXianData(luXianBusRes: LuXianBusRes)
    }

    fun setViewModelAction(viewModelAction: ViewModelAction) {
        this.mViewModelAction = viewModelAction
    }

    fun loadRealTimeBus(mLuXianBusRes: LuXianBusRes) {
        executeWithPageState {
            // The keySecret is computed per request type; the search builds it from a different
            // input, so the two values are not interchangeable.
            val keySecret = CodesUtils.encode("bus-user@mail.exampleYOUR_API_KEYrtbus")
            logInfo("loadRealTimeBus === ${cityId}")
            val url = Bus6BuildConfig.OUTER_API_SCHEMA + "://" + Bus6BuildConfig.OUTER_API_DOMAIN +
                    "/z_busapi/BusApi.php"
            // The URL is built from Bus6BuildConfig, and both request types in this class post to
            // that same endpoint.
            val request = SimpleHttpRequest(url, SimpleRequestMethod.Post, false)
            // addParam takes the value first and the field name second.
            request.addParam("rtbus", "optype")
            request.addParam("bus-user@mail.example", "uname")
            request.addParam(cityId, "cityid")
            request.addParam(mLuXianBusRes.bus_linestrid, "bus_linestrid")
            request.addParam(mLuXianBusRes.bus_linenum, "bus_linenum")
            request.addParam(mLuXianBusRes.bus_staname, "bus_staname")
            request.addParam(keySecret, "keySecret")
            // Moshi and HttpApi are resolved from Koin's global context, so both must be
            // registered before either request runs.
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                // The transport is chosen from the request's method and isJson flag: GET sends the
                // params as a query, form POST stringifies each value, and JSON POST serializes
                // the whole map.
                val response = if (request.method == SimpleRequestMethod.Get) {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.get(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else if (!request.isJson) {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.postForm(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    // parameters are sent as a JSON object body
                    val json = moshi.adapter<Map<String, Any>>(object : TypeToken<Map<String, Any>>() {}.type)
                        .toJson(request.params)
                    api.postJson(request.url, json.toRequestBody("application/json".toMediaTypeOrNull()), request.headers)
                }
                // use closes the response body after reading it; a null body throws inside
                // runCatching, which turns the throw into a failed Result.
                val body = response.body().use {
                    it?.string()
                        ?: throw Throwable("httpCode: ${response.code()}, httpMessage: ${response.message()}, response body is null")
                }
                // A JSON null literal makes fromJson return null, and the !! then fails the Result
                // the same way.
                moshi.adapter(RtBus::class.java).fromJson(body)!!
            }
        }.onSuccess {
            // it may be null and getOrNull is null for a failed Result, so both cases fall through
            // the error_code check and are dropped.
            val result = it?.getOrNull()
            if (result?.error_code == "0") {
                // postValue is used because this block may not run on the main thread, and
                // LiveData delivers the value there.
                oFreeRtRealBusData.postValue(result)
                mViewModelAction?.callBackBusResult(result)
            }
        }
    }

    fun requestBusLineApi(searchKeyWords: String) {
        executeWithPageState {
            val keySecret = CodesUtils.encode("bus-user@mail.exampleYOUR_API_KEYluxian")
            val url = Bus6BuildConfig.OUTER_API_SCHEMA + "://" + Bus6BuildConfig.OUTER_API_DOMAIN +
                    "/z_busapi/BusApi.php"
            val method = SimpleRequestMethod.Post
            // Headers stay empty and params keep insertion order, which is the order the fields
            // are passed to the API.
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            params["optype"] = "luxian"
            params["uname"] = "bus-user@mail.example"
            params["cityid"] = cityId
            params["keywords"] = searchKeyWords
            params["keySecret"] = keySecret
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val response = if (method == SimpleRequestMethod.Get) {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    api.postForm(url, params.mapValues { it.value.toString() }, headers)
                }
                val body = response.body().use {
                    it?.string()
                        ?: throw Throwable("httpCode: ${response.code()}, httpMessage: ${response.message()}, response body is null")
                }
                moshi.adapter(LuXianRes::class.java).fromJson(body)!!
            }
        }.onSuccess {
            // As in loadRealTimeBus, a null or failed result, or any error_code other than "0",
            // leaves mLuXianData and the listeners untouched.
            val result = it?.getOrNull()
            if (result?.error_code == "0") {
                // A null returl_list skips the whole block, so the earlier matches remain. An
                // empty list clears them and triggers no follow-up request.
                result.returl_list?.apply {
                    mLuXianData.clear()
                    mLuXianData.addAll(this)
                    mLuXianData.forEach {
                        it.bus_linenum
                        it.bus_staname
                        it.bus_linestrid
                        it.bus_linenum
                        it.bus_stastan
                    }
                    // The first match, if any, is appended to needLuXianData, which this class
                    // never clears, so it grows with each search. That match then starts a second
                    // request for its real-time buses.
                    mLuXianData.firstOrNull()?.apply {
                        needLuXianData.add(this)
                        mViewModelAction?.addNeedLuXianData(this)
                        //直接开始获取它的实时车辆
                        loadRealTimeBus(this)
                    }

                }
            }
        }

    }

}
