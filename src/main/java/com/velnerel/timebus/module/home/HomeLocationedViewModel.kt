/*
 * Talks to the bus API for cities, nearby stations, routes and real-time buses, and keeps
 * favourite lines in Room through BusCollectDao. Each request builds optype-tagged parameters,
 * sends them through HttpApi resolved from Koin, parses the body with Moshi inside runCatching and
 * handles the Result in onSuccess. City and nearby-station results reach the screen through the
 * ViewModelAction from setViewModelAction, which must be set first; the fragment chains them,
 * matching the city before it requests stations. cityModel and mLng are written by the fragment
 * and reused by onRefresh, while loadRealTimeBus gathers beans into nearbyBusBeans, the
 * package-level list and the title map.
 */
package com.velnerel.timebus.module.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.net.convert.TypeToken
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpRequest
import com.welsalia.common.util.SimpleHttpUtil.SimpleRequestMethod
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.dao.BusCollectDao
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.BusesRes
import com.valroto.gjchuxing.data.net.response.rtbus.City
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearList
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearRes
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import api.HttpApi
import java.util.Random

/**
 * Package-level list that every successful loadRealTimeBus parse appends to; nothing in this class
 * removes entries.
 */
val nearbyBusBeansList: MutableList<NearbyBusBean> = mutableListOf<NearbyBusBean>()

class HomeLocationedViewModel(app: Application) : MYBaseViewModel(app) {

    private var mViewModelAction: ViewModelAction? = null

    var mFeedAdLoadStatus = 1
    // Computed once from mFeedAdLoadStatus at construction, so it starts true; changing
    // mFeedAdLoadStatus later does not update it.
    var oIsNeedShowRefresh = MutableLiveData<Boolean>(mFeedAdLoadStatus == 1)
    // 当前城市
    var cityModel: CityList? = null

    // 当前用户经纬度
    var mLng: LatLng? = null
    // 当前站点
    var mCurrentSta: String? = null
    // 周边公交信息
    var nearbyBusBeans: ArrayList<NearbyBusBean>? = ArrayList()

    // Each title key stores the nearbyBusBeans list itself, not a copy, so all keys point at the
    // same growing list.
    private val mNearbyBusHashMap = HashMap<String, List<NearbyBusBean>>()


    // Fetched from the RoomManager singleton on first use.
    val busCollectDao: BusCollectDao by lazy {
        RoomManager.getInstance().busCollectDaoDao
    }

    /**
     * 公交站点回调接口
     */
    interface ViewModelAction {

        /**
         * PtNear 返回结果
         */
        fun callBackPtNearResult(ptnearList: List<PtnearList>?)

        /**
         * 城市返回结果
         */
        fun callBackCityResult(cityList: List<CityList>?)

        /**
         * 请求错误
         */
        fun callBackOnError(message: String)
    }


    // Holds the fragment as the callback target; results that arrive before this is set skip their
    // callbacks.
    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }


    /**
     * 实时公交查询
     */
    fun loadRealTimeBus(
        bus_linestrid: String,
        bus_linenum: String,
        keywords: String,
        title: String,
        cityModel: CityList?,
    ) {
        var currentIndex: Int? = 0 // 当前绑定站点的位置
        val queryBuse = mutableListOf<BusesRes>()
        var destCurrentStationX: Int? = 0 // 上辆车距离登陆站台的 站台数
        var destNextX: Int? = 0 // 下辆车距离登陆站台的 站台数
        // 1 - 2 获取随机数 每段距离乘上随机数
        val randomInt = Random().nextInt(2) + 1
        var currentStationTime: Double? = 0.0
        var nextStationTime: Double? = 0.0
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.example" + "YOUR_API_KEY" + "rtbus")
            val request = SimpleHttpRequest(
                "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php",
                SimpleRequestMethod.Post,
                false
            )
            // addParam 的参数依次为 值、键
            request.addParam("rtbus", "optype")
            request.addParam("user@mail.example", "uname")
            // 城市ID
            request.addParam(cityModel!!.cityid!!, "cityid")
            // 公交路线ID
            request.addParam(bus_linestrid, "bus_linestrid")
            // 公交路线名称
            request.addParam(bus_linenum, "bus_linenum")
            // 公交站台名称
            request.addParam(keywords, "bus_staname")
            request.addParam(keySecret, "keySecret")
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            // Network and parsing failures become a failed Result here. In onSuccess, getOrNull
            // turns that into null.
            runCatching {
                // The request's method and isJson choose between GET, form POST and JSON POST; for
                // JSON the params are serialized with Moshi as a map.
                val response = if (request.method == SimpleRequestMethod.Get) {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .get(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else if (!request.isJson) {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .postForm(request.url, request.params.mapValues { it.value.toString() }, request.headers)
                } else {
                    val api = KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                    val body = moshi.adapter<Map<String, Any>>(object : TypeToken<Map<String, Any>>() {}.type)
                        .toJson(request.params)
                        .toRequestBody("application/json".toMediaTypeOrNull())
                    api.postJson(request.url, body, request.headers)
                }
                val code = response.code()
                val message = response.message()
                // use closes the response body after reading; a missing body throws with the HTTP
                // code and message, which runCatching turns into a failure.
                val json = response.body().use {
                    it?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                }
                // A JSON null parses to null and the !! throws, which runCatching also catches.
                moshi.adapter(RtBus::class.java).fromJson(json)!!
            }
        }.onSuccess {
            // 实时公交返回车辆信息
            val returlList = it?.getOrNull()?.returl_list
            if (returlList != null) {
                try {
                    // 拿到当前站点的index
                    returlList.stations?.let {
                        // currentIndex becomes the 1-based position of the last station named
                        // mCurrentSta: stations A, B, C with mCurrentSta "B" give 2; without a
                        // match it stays 0.
                        for (i in it.indices) {
                            val busStaname = it[i].bus_staname!!
                            if (mCurrentSta.equals(busStaname)) {
                                currentIndex = i + 1
                            }
                        }
                    }
                    // 筛选出位于当前站点之前的车辆
                    val buses = returlList.buses
                    if (buses != null && buses.size > 0) {
                        for (i in buses.indices) {
                            // A bus is kept when its dis_stat is at most currentIndex. With
                            // currentIndex 5 and dis_stat 2, 4, 7, the first two are kept, in
                            // response order.
                            if (currentIndex!! >= buses[i].dis_stat!!) {
                                //当前登录站点被包含在内,添加集合
                                queryBuse.add(buses[i])
                            }
                        }
                    }

                    // 规定获取前两条数据
                    if (queryBuse.size > 0) {
                        // 当前车距离登陆站台的 站台数
                        destCurrentStationX = currentIndex!! - queryBuse[0].dis_stat!!
                        // 下辆车距离登陆站台的 站台数 (with one bus there is no next one: 0)
                        queryBuse.getOrNull(1)?.let { destNextX = currentIndex!! - it.dis_stat!! }
                        // 每个站台的等待时间
                        currentStationTime =
                            (destCurrentStationX!! * randomInt).toDouble()
                        // Continuing the example: 5 − 2 = 3 stops for the first bus and 5 − 4 = 1
                        // for the next; with randomInt 2 the wait values are 6 and 2. With no kept
                        // bus all four stay 0.
                        nextStationTime =
                            (destNextX!! * randomInt).toDouble()
                    }

                    // Bean包装数据
                    val lineinfo = returlList.lineinfo
                    val nearbyBusBean = NearbyBusBean(
                        title,
                        lineinfo?.bus_staname,
                        lineinfo?.sta_sta,
                        lineinfo?.end_sta,
                        destCurrentStationX!!,
                        currentStationTime!!.toInt(), destNextX!!,
                        nextStationTime!!.toInt()
                    )

                    // Appended to both lists and stored under title on every success, so repeated
                    // calls for one title leave repeated beans in the lists.
                    nearbyBusBeans?.add(
                        nearbyBusBean
                    )
                    nearbyBusBeansList.add(nearbyBusBean)
                    mNearbyBusHashMap[title] = nearbyBusBeans!!

                } catch (e: Exception) {
                    // An exception from the !! reads above is printed and dropped; one raised
                    // before the adds leaves the lists and map unchanged.
                    e.printStackTrace()
                }

            } else {
                // A missing returl_list, including a failed request where getOrNull gives null, is
                // thrown with return_code as the message, which is null in the failed case.
                throw Throwable(it?.getOrNull()?.return_code)
            }
        }
    }

    /**
     * 查询收藏集合
     */
    suspend fun queryBusCollect(bus_linestrid: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext busCollectDao.findCountCollectByLine(bus_linestrid) > 0
    }

    /**
     * 保存收藏
     */
    suspend fun saveBusCollect(res: LuXianBusRes) {
        // Adds a row only when none exists for the line id, so saving twice stores one row; a null
        // id is looked up and stored as "".
        if (busCollectDao.findAllCollectByLine(res.bus_linestrid ?: "").isEmpty()) {
            val busCollect = BusCollect(
                res.bus_endstan ?: "",
                res.bus_stastan ?: "",
                res.bus_linestrid ?: "",
                res.bus_linenum ?: "",
                res.bus_staname ?: ""
            )
            busCollectDao.addBusCollect(busCollect)
        }
    }

    /**
     * 删除巴士收藏
     */
    suspend fun deleteBusCollect(res: LuXianBusRes) {
        // Deletes with a BusCollect rebuilt from the same fields, and only when a row for the line
        // id exists.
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
        queryBusCollect("")
    }

    /**
     * 获取所有的城市列表
     */
    fun requestCityApi() {
        // Asks for the full city list with optype city and no keySecret. Only error_code "0" with
        // a list calls callBackCityResult; "0" without a list does nothing, and any other code,
        // including a failed request, is thrown from onSuccess.
        execute {
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            val method = SimpleRequestMethod.Post
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            // 查询城市列表
            params["optype"] = "city"
            params["uname"] = "user@mail.example"
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val response = if (method == SimpleRequestMethod.Get) {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .postForm(url, params.mapValues { it.value.toString() }, headers)
                }
                val code = response.code()
                val message = response.message()
                val json = response.body().use {
                    it?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                }
                moshi.adapter(City::class.java).fromJson(json)!!
            }
        }.onSuccess {
            val getCity = it?.getOrNull()
            if ("0" == getCity?.error_code) {
                getCity?.returl_list?.let {cityList->
                    mViewModelAction?.callBackCityResult(cityList)
                }
            } else {
                throw Throwable("实时公交城市请求失败")
            }
        }
    }


    /**
     * 获取周边的公交站台汇总
     */
    fun requestPtNearApi(mLng: LatLng, cityModel: CityList?) {
        // Sends the fix as xylat and xylng text. A non-zero error_code passes return_code to
        // callBackOnError; a failed request leaves ptnearRes null, which takes the same branch but
        // has no return_code, so no callback fires.
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.example" + "YOUR_API_KEY" + "ptnear")
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            val method = SimpleRequestMethod.Post
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            params["optype"] = "ptnear"
            params["uname"] = "user@mail.example"
            params["xylat"] = mLng.latitude.toString()
            params["xylng"] = mLng.longitude.toString()
            params["keySecret"] = keySecret
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val response = if (method == SimpleRequestMethod.Get) {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .postForm(url, params.mapValues { it.value.toString() }, headers)
                }
                val code = response.code()
                val message = response.message()
                val json = response.body().use {
                    it?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                }
                moshi.adapter(PtnearRes::class.java).fromJson(json)!!
            }
        }.onSuccess {
            val ptnearRes = it?.getOrNull()
            if ("0" == ptnearRes?.error_code) {
                ptnearRes?.returl_list?.let {ptnearList->
                    mViewModelAction?.callBackPtNearResult(ptnearList)
                }
            } else {
                ptnearRes?.return_code?.let {
                    mViewModelAction?.callBackOnError(
                        it
                    )
                }
            }
        }

    }

    /**
     * 公交路线查询
     */
    fun requestBusLineApi(cityModel: CityList?, keywords: String, title: String) {
        // Route query for keywords in the given city; cityid!! needs a city with an id, and a
        // non-zero error_code is thrown with return_code as the message.
        executeWithPageState {
            val keySecret = CodesUtils.encode("user@mail.example" + "YOUR_API_KEY" + "luxian")
            val url = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
            val method = SimpleRequestMethod.Post
            val headers = LinkedHashMap<String, String>()
            val params = LinkedHashMap<String, Any>()
            params["optype"] = "luxian"
            params["uname"] = "user@mail.example"
            params["cityid"] = cityModel?.cityid!!
            params["keywords"] = keywords
            params["keySecret"] = keySecret
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val response = if (method == SimpleRequestMethod.Get) {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                        .postForm(url, params.mapValues { it.value.toString() }, headers)
                }
                val code = response.code()
                val message = response.message()
                val json = response.body().use {
                    it?.string() ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                }
                moshi.adapter(LuXianRes::class.java).fromJson(json)!!
            }
        }.onSuccess {
            val luxianRes = it?.getOrNull()
            if ("0" == luxianRes?.error_code) {
                luxianRes?.returl_list?.let {
                    it.size
                }
            } else {
                throw Throwable(luxianRes?.return_code)
            }
        }
    }

    // Repeats the nearby-station request with the stored fix and city; does nothing until the
    // fragment has copied a fix into mLng.
    fun onRefresh() {
        mLng?.run {
            requestPtNearApi(this, cityModel)
        }
    }
}
