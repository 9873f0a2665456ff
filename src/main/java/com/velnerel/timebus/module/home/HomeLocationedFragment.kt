/*
 * Shows the home screen for the located city. A location fix fills the header, starts a weather
 * query and asks HomeLocationedViewModel for the city list. Results come back through the
 * ViewModelAction callbacks: callBackCityResult matches the header text to a city and then
 * requests nearby stations, and callBackPtNearResult fills the station list. Each station row
 * lists its bus names through NearBusNameAdapter, and each bound name sends a route query whose
 * lines go to NearbyBusDetailAdapter. The fix coordinates (mLng), the matched cityModel and the
 * package-level cityName and cityId are shared by these steps, so route and station requests
 * depend on a fix and a city match having come first.
 */
package com.velnerel.timebus.module.home

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.util.SimpleHttpUtil
import com.welsalia.permission.AhzyPermissionKtx
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLive
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.velnerel.timebus.BR
import com.velnerel.timebus.Bus6BuildConfig
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearList
import com.velnerel.timebus.databinding.FragmentLocationedBinding
import com.valroto.gjchuxing.databinding.ItemNearbyBusBinding
import com.valroto.gjchuxing.databinding.ItemNearbyBusStationNameBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.busline.BusLineFragment
import com.velnerel.timebus.module.city.CityListFragment
import com.velnerel.timebus.module.collect.CollectLineFragment
import com.velnerel.timebus.util.DecimalUtil
import com.velnerel.timebus.util.LocService

import statusbar.StatusBarHelper
import toast.ToastUtil

import java.time.LocalTime
import java.util.Random

import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.LogUtils

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Package-level city name, set from each fix that reports a city and again from the matched city
 * in callBackCityResult; a city picked in onActivityResult does not reach it.
 */
var cityName: String = ""
/**
 * Id of the city matched in callBackCityResult, or empty when that city has none.
 */
var cityId: String = ""

class HomeLocationedFragment() :
    MYBaseFragment<FragmentLocationedBinding, HomeLocationedViewModel>(),
    HomeLocationedViewModel.ViewModelAction, WeatherSearch.OnWeatherSearchListener,
    View.OnClickListener {
    /**
     * Resolved through Koin's viewModel delegate on first use and scoped to this fragment.
     */
    override val mViewModel: HomeLocationedViewModel by viewModel()

    /**
     * Replaced, together with weatherSearch, on every weatherSearch call.
     */
    private var weatherSearchQuery: WeatherSearchQuery? = null
    private var weatherSearch: WeatherSearch? = null
    /**
     * Coordinates of the latest fix that reported a city; the nearby-station request,
     * searchNearBusLine and the line cards' map tap all need it.
     */
    var mLng: LatLng? = null
    /**
     * Starts as CityList(null, null) and is replaced only when callBackCityResult finds a match;
     * the !! reads on it rely on it never being set to null.
     */
    var cityModel: CityList? = CityList(null, null)
    /**
     * Recreated on each locationCurrentPosition call; onStop unregisters the listener from
     * whichever instance is current at that moment.
     */
    private var locService: LocService? = null

    override fun isSupportToolbar(): Boolean {
       return false
    }

    /**
     * Registers this fragment as the view model's callback target before starting location,
     * because results that arrive with no action set skip their callbacks. It runs again after the
     * location permission is granted, which rebinds the layout and starts location once more.
     */
    fun init() {
        mViewModel.setViewModelAction(this)
        // Binding variables for the layout; setting lifecycleOwner lets LiveData used in the
        // layout follow this fragment's lifecycle.
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        showInterstitialAd("interstitial_ad_home")
        locationCurrentPosition()
    }

    /**
     * init, and with it the first location request, starts here; both retry views then send their
     * clicks to onClick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        init()
        mViewBinding.locationErrorTv.setOnClickListener(this)
        mViewBinding.bottomLocationActv.setOnClickListener(this)
    }

    /**
     * Handles only an OK result with request code 1102 that carries extras. A returned city name
     * updates the header and the weather; the local cityName shadows the package-level one, so
     * that value, cityModel and mLng keep the located city's data. A later callBackCityResult
     * matches against this new header text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1102 && data != null && data.extras != null) {
            if (data.hasExtra("intent_city_name")) {
                val cityName = data.getStringExtra("intent_city_name")
                mViewBinding.headerTitle.text = cityName
                mViewBinding.cityNameLeftTv.text = cityName
                cityName?.let { weatherSearch(it) }
                showInterstitialAd("interstitial_ad_city_item_tab")
            } else {
                showInterstitialAd("interstitial_ad_city_back_tab")
            }
        }
    }

    /**
     * Opens the city list with the current cityModel, which is the CityList(null, null) value
     * until a city has matched; an empty header stops here with a toast.
     */
    fun changeCitys(view: View) {
        if (TextUtils.isEmpty(mViewBinding.headerTitle.text.toString())) {
            ToastUtil.show(this, "当前城市信息为空")
            return
        }
        CityListFragment.start(this,cityModel!!)
    }

    fun collectLine(view: View) {
        CollectLineFragment.start(this)
    }
    private val mAMapLocationListener =
        AMapLocationListener { amapLocation ->
            if (null != amapLocation) {
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    // A fix without a city leaves mLng at the coordinates of an earlier fix. With
                    // no earlier fix, the callback ends before any request is made.
                    if (null != amapLocation.city && amapLocation.city != "") {
                        ToastUtil.show(this, "定位成功!")

                        mViewBinding.headerTitle.text = amapLocation.city
                        mViewBinding.cityNameLeftTv.text=amapLocation.city
                        // No local shadows cityName inside this listener, so this writes the
                        // package-level value.
                        cityName = amapLocation.city
                        mLng = LatLng(amapLocation.latitude, amapLocation.longitude)
                        // Also kept in the view model so onRefresh can repeat the nearby-station
                        // request.
                        mViewModel.mLng= mLng
                        weatherSearch(amapLocation.city)
                    }
                    if(mLng == null){
                        return@AMapLocationListener
                    }
                    // The nearby stations are requested once callBackCityResult has matched the
                    // city, whose id their line requests send.
                    mViewModel.requestCityApi()
                } else {
                    // Any failed fix swaps to the error panel, whose retry views ask for the
                    // location permission in onClick.
                    mViewBinding.locationSuccessLinear.visibility = View.GONE
                    mViewBinding.locationErrorLinear.visibility = View.VISIBLE
                    LogUtils.e(
                        "高德地图--location Error, ErrCode:"
                                + amapLocation.errorCode
                                + ", errInfo:"
                                + amapLocation.errorInfo
                    )
                }
            }
        }

    /**
     * Each call builds a new WeatherSearch with this fragment as its listener; the answer is
     * handled in onWeatherLiveSearched, while onWeatherForecastSearched does nothing.
     */
    private fun weatherSearch(cityName: String) {
        weatherSearchQuery = WeatherSearchQuery(cityName, 1)
        weatherSearch = WeatherSearch(this.context)
        weatherSearch?.let {
            it.setOnWeatherSearchListener(this)
            it.query = weatherSearchQuery
            it.searchWeatherAsyn()
        }
    }

    /**
     * Fills the weather header from a successful live result; a null result or missing live part
     * shows a toast, and any other code goes to ToastUtil.showError.
     */
    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, rCode: Int) {
       if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.liveResult != null) {
                val weatherlive: LocalWeatherLive = weatherLiveResult.liveResult
                mViewBinding.currentCityTimeTv.text = DecimalUtil.formatTime("MM-dd HH:mm", weatherlive.reportTime) + "更新"
                mViewBinding.weatherQingkuangTv.text = weatherlive.weather
                // The range is derived from the single live temperature: "25" gives "22~27°" (25 −
                // 3 and 25 + 2). toInt needs a whole-number temperature string.
                mViewBinding.tempetureRangeTv.text = (weatherlive.temperature.toInt() - 3).toString() + "~" + (weatherlive.temperature.toInt() + 2) + "°"
                mViewBinding.tempetureTv.text = weatherlive.temperature + "°"
                mViewBinding.fengxiangTv.text = weatherlive.windDirection + "风" + weatherlive.windPower + "级"
                mViewBinding.siduTv.text = weatherlive.humidity + "%"
                mViewBinding.kongqiTv.text = "良"

               // Order matters because contains is used: "雷阵雨" also contains "雨", and "晴转多云" and
               // "多云晴转" both contain "多云", so the longer texts are tested first. The final else
               // sets only the icon and leaves the previous background.
               if(weatherlive.weather.contains("雷阵雨")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.locationed_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.leizhengyu)
               }else if(weatherlive.weather.contains("阴")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.yin_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.yin_icon)
               }else if(weatherlive.weather.contains("雪")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.xue_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.xue_icon)
               }else if(weatherlive.weather.contains("晴转多云")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.qinzhuanduoyun_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.qinzhuan_duoyun_icon)
               }else if(weatherlive.weather.contains("多云晴转")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.duoyun_zhuanqin_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.duoyun_zhuanqin_icon)
               }else if(weatherlive.weather.contains("多云")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.qinzhuanduoyun_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.qinzhuan_duoyun_icon)
               }else if(weatherlive.weather.contains("雨")){
                   mViewBinding.headerWeatherBg.setBackgroundResource( R.mipmap.duoyun_zhuanxiaoyu_bg)
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.duoyun_zhuanxiaoyu)
               }else{
                   mViewBinding.weatherIconQmui.setImageResource( R.mipmap.duoyun_zhuanqin_icon)
               }
            } else {
                ToastUtil.show(this, "无法查询到结果")
            }
        } else {
            ToastUtil.showError(this, rCode)

        }
    }

    override fun onWeatherForecastSearched(forecastResult: LocalWeatherForecastResult?, rCode: Int) {

    }

    /**
     * Each call replaces locService with a new instance built with the main looper, registers
     * mAMapLocationListener on it and calls startAmap.
     */
    private fun locationCurrentPosition() {
        //1.初始化LocationService
        locService = LocService(this.context ,Looper.getMainLooper())
        locService!!.registerAmapListener(mAMapLocationListener)
        locService!!.startAmap()

    }


    /**
     * Builds a new layout manager and MyBaseAdapter for each result. The adapter keeps the list
     * from its constructor for onBindViewHolder and also receives it through submitList. The label
     * counts entries: 3 stations give "3个站台".
     */
    private fun requestNearBus(recyclerView: RecyclerView, ptnearList: List<PtnearList>?) {

        recyclerView.layoutManager = LinearLayoutManager(this@HomeLocationedFragment.context)

        myBaseAdapter = this.context?.let {
            MyBaseAdapter(
                it,
                this,ptnearList
            )
        }
        myBaseAdapter?.submitList(ptnearList)
        mViewBinding.position.text=ptnearList!!.size.toString()+"个站台"
        recyclerView.adapter = myBaseAdapter

    }

    /**
     * Called from requestPtNearApi only when the response's error_code is "0" and it carries a
     * list.
     */
    override fun callBackPtNearResult(ptnearList: List<PtnearList>?) {
        requestNearBus(mViewBinding.nearyStationBusRv,ptnearList)
    }

    override fun callBackCityResult(cityList: List<CityList>?) {
        // The match uses the header text, which may be the located city or one picked in
        // onActivityResult; an empty header ends the chain before nearby stations are requested.
        var cityName=  mViewBinding.headerTitle.text.toString()
        if(""== cityName){
            ToastUtil.show(this, "定位城市为空！")
            return
        }

        // Takes the first city whose name the header text contains ("北京市" holds "北京"). With no
        // match, cityModel keeps its previous value.
        mViewModel.execute {
            cityList?.stream()
                ?.filter{ e -> cityName.contains(e.city!!) }
                ?.findFirst()
                ?.ifPresent { e ->
                    cityModel = e
                    cityId = e.cityid ?: ""
                    // Fully qualified because the local cityName above shadows the package-level
                    // variable.
                    com.velnerel.timebus.module.home.cityName = e.city ?: ""
                }
        }.onSuccess {
            // The view model gets the matched city for onRefresh; the station request is sent only
            // when a fix has set mLng.
            mViewModel.cityModel=cityModel
            mLng?.let { mViewModel.requestPtNearApi(it, cityModel) }
        }
    }

    /**
     * Shows the return_code text that requestPtNearApi passes on for a non-zero error_code.
     */
    override fun callBackOnError(message: String) {
        ToastUtil.show(this, message)
    }


    /**
     * Stops location updates to this fragment; locService!! relies on onActivityCreated having
     * started location first.
     */
    override fun onStop() {
        super.onStop()
        locService!!.unregisterAmapListener(mAMapLocationListener)
    }


    /**
     * Binds one station row: a count label, a five-column grid of bus names and a list of line
     * cards, both filled through the fragment's requestNearBusName. Rows read their station from
     * the constructor's ptnearList by position, and a position outside it binds nothing beyond the
     * base binding.
     */
    class MyBaseAdapter(
        val context: Context,
        val homeLocationedFragment: HomeLocationedFragment,
        val ptnearList: List<PtnearList>?,
    ) : BaseAdapter<PtnearList, ItemNearbyBusBinding>(
        ListHelper.getSimpleItemCallback(),
        BR.viewModel,
    ) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_nearby_bus

        }
        override fun onBindViewHolder(holder: BaseViewHolder<ItemNearbyBusBinding>, position: Int) {
            super.onBindViewHolder(holder, position)


            if (!ptnearList.isNullOrEmpty() && position>=0 && position<ptnearList.size){
                val t = ptnearList[position]
                t?.let {
                    holder.binding.totalBusTv.setVisibility(View.VISIBLE)
                    // Counts the station's bus names, so 4 names give "4个站台".
                    holder.binding.totalBusTv.setText("${t.buslist?.size}个站台")

                    holder.binding.collaspBusNum.setLayoutManager(GridLayoutManager(context, 5))
                    holder.binding.nearbyBusCollasp.setLayoutManager(LinearLayoutManager(context))
                    // Each station row starts collapsed (the shared layout's label is the app's "收起").
                    holder.binding.collaspTv.setText(R.string.expand)
                    t.buslist?.let { homeLocationedFragment.requestNearBusName(holder.binding.nearbyBusCollasp, holder.binding.collaspBusNum, it,"${t.title}", false) }

                    holder.binding.collaspTv.setOnClickListener {


                        // The toggle decides by the label's current text: only the exact text "展开"
                        // switches to the expanded state, which passes true so all names and all
                        // lines are shown; any other text collapses back to at most 5 names and 2
                        // lines.
                        if (TextUtils.equals(holder.binding.collaspTv.text.toString(), "展开")) {
                            holder.binding.collaspTv.isSelected = true
                            holder.binding.collaspTv.text = context.getResources().getString(R.string.collasp)
                            t.buslist?.let {
                                homeLocationedFragment.requestNearBusName(holder.binding.nearbyBusCollasp, holder.binding.collaspBusNum, it,"${t.title}", true)
                            }
                        } else {
                            holder.binding.collaspTv.isSelected = false
                            holder.binding.collaspTv.text = context.getResources().getString(R.string.expand)
                            t.buslist?.let {
                                homeLocationedFragment.requestNearBusName(holder.binding.nearbyBusCollasp, holder.binding.collaspBusNum, it,"${t.title}", false)
                            }
                        }


                    }
                }

            }


        }
    }
    /**
     * Shows the bus names of one station. Binding a name posts a route query for it, builds one
     * NearbyBusBean per returned line and replaces the adapter of the station's line list, so with
     * several names the response that arrives last decides which lines are shown. mIsExpand is
     * passed on to choose between all lines and the first two.
     */
    class NearBusNameAdapter(val collaspLineRecyclerView:RecyclerView, val collaspRecycleView:RecyclerView, val busList:List<String>, val currentStationName:String,  val mIsExpand:Boolean,
                             val mViewModel: HomeLocationedViewModel,val cityModel: CityList,val homeLocationedFragment: HomeLocationedFragment) :
        BaseAdapter<String, ItemNearbyBusStationNameBinding>(
            ListHelper.getSimpleItemCallback(),
            BR.viewModel
        ) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_nearby_bus_station_name

        }

        /**
         * Holds the beans built from the latest response of any name bound in this adapter.
         */
        var nearbyBusBeans: MutableList<NearbyBusBean>? = ArrayList()
            @SuppressLint("SuspiciousIndentation")
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onBindViewHolder(
                holder: BaseViewHolder<ItemNearbyBusStationNameBinding>,
                position: Int
            ) {
                super.onBindViewHolder(
                    holder,
                    position
                )
                val busName = busList[position]
                holder.binding.busStationName.text=busName

                // Defaults before the response; each returned line overwrites them, so they hold
                // that line's values while its bean is built.
                var lineBeans = ArrayList<NearbyBusBean>()
                var lineStatus: Int? = 0
                var step: Int? = 0
                var busAllNum: Int? = 0
                var arriveFactor = Random().nextDouble() * 2 + 1
                var price: Double? = 0.0
                var arriveDistance: Double? = 0.0
                var linestrids = ArrayList<String>()
                var isCollected = true

                    mViewModel.execute {
                        val key = "bususer@mail.exampleYOUR_API_SECRETluxian"
                        val keySecret= CodesUtils.encode(key)
                        val apiUrl = "${Bus6BuildConfig.OUTER_API_SCHEMA}://${Bus6BuildConfig.OUTER_API_DOMAIN}/z_busapi/BusApi.php"
                        // Sends the bus name as keywords with the city's id; cityid!! needs a city
                        // from callBackCityResult that has an id.
                        SimpleHttpUtil.postAsync<LuXianRes>(
                            apiUrl,
                            map = mapOf(
                                "optype" to "luxian",
                                "uname" to "bususer@mail.example",
                                "cityid" to cityModel?.cityid!!,
                                "keywords" to busName,
                                "keySecret" to keySecret
                            ),
                            header = mapOf()
                        )
                    }.onSuccess { result ->
                        lineBeans = ArrayList()
                        result?.busitem?.forEach { line ->
                            val linestrid = line.linestrid ?: ""
                            // Collected state is read per line from the favourites table through
                            // queryID; a line without an id is checked as "".
                            isCollected = queryID(linestrid)
                            lineStatus = line.lineStatus
                            linestrids.add(linestrid)
                            step = line.step
                            busAllNum = line.busNum
                            // price goes through its text form, so 2 becomes "2" and then 2.0.
                            price = ("${line.price}").toDouble()
                            arriveDistance = arriveFactor * (step ?: 0)
                            // One bean per returned line; the city's y and x are used as latitude
                            // and longitude, and the bean stores the LatLng's toString text.
                            lineBeans.add(
                                NearbyBusBean(
                                    line.linename ?: "",
                                    line.linename ?: "",
                                    line.time ?: "",
                                    line.busstop ?: "",
                                    currentStationName,
                                    lineStatus ?: 0,
                                    step ?: 0,
                                    0,
                                    line.fromname ?: "",
                                    line.endname ?: "",
                                    busAllNum ?: 0,
                                    price ?: 0.0,
                                    LatLng(cityModel.y.toDouble(),cityModel.x.toDouble()).toString(),
                                    isCollected,
                                    linestrid
                                )
                            )
                        }
                        nearbyBusBeans = lineBeans
                        // Called once per response; with mIsExpand false only the first two lines
                        // are shown.
                        homeLocationedFragment.requestNearBusDetailName(collaspLineRecyclerView, nearbyBusBeans, mIsExpand)
                    }
            }
            @RequiresApi(Build.VERSION_CODES.O)
            private fun isCurrentTimeBetween(startTimeStr: String, endTimeStr: String): Boolean {
                val startTime = LocalTime.parse(startTimeStr)
                val endTime = LocalTime.parse(endTimeStr)
                val currentTime = LocalTime.now()
                return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime)
            }
             /**
              * Suspending wrapper around queryBusCollect: true when at least one favourite row has
              * this line id.
              */
             suspend fun queryID( bus_linestrid: String):Boolean{
                 return mViewModel.queryBusCollect(bus_linestrid)
             }


        }

    /**
     * Adapter of the latest nearby-station result, replaced on each callBackPtNearResult.
     */
    private var myBaseAdapter: MyBaseAdapter? = null

    /**
     * Only the adapter from the latest requestNearBusName call; each grid keeps its own through
     * its adapter property.
     */
    private var nearBusNameAdapter: NearBusNameAdapter? = null
    /**
     * Both retry views run the same flow: ask for fine location with an explanation text, and on
     * grant switch to the success panel and rerun init. The ignored branch leaves the error panel
     * showing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.location_error_tv -> {
                AhzyPermissionKtx.requestPermissionWithDescription(
                    this,
                    ACCESS_FINE_LOCATION,
                    "定位权限说明：\n需要定位权限获取位置，在实时公交测试中显示位置信息",
                    "需要定位权限显示实时公交位置",
                    ignored = {

                    },
                    granted = {
                        mViewBinding.locationSuccessLinear.visibility = View.VISIBLE
                        mViewBinding.locationErrorLinear.visibility = View.GONE
                        init()
                    },
                )
            }
            R.id.bottom_location_actv -> {
                AhzyPermissionKtx.requestPermissionWithDescription(
                    this,
                    ACCESS_FINE_LOCATION,
                    "定位权限说明：\n需要定位权限获取位置，在实时公交测试中显示位置信息",
                    "需要定位权限显示实时公交位置",
                    ignored = {

                    },
                    granted = {
                        mViewBinding.locationSuccessLinear.visibility = View.VISIBLE
                        mViewBinding.locationErrorLinear.visibility = View.GONE
                        init()
                    },
                )
            }

        }
    }

    /**
     * Restarts location; each fix that reports a city repeats the weather, city and nearby-station
     * requests.
     */
    fun onClickHeaderLocation(view: View) {

        locationCurrentPosition()

    }

    /**
     * Restarts location in the same way as onClickHeaderLocation.
     */
    fun onClickBottomLocation(view: View)  {

        locationCurrentPosition()
        lifecycleScope.launch {
            mViewModel.queryBusCollect("")
        }

    }
     /**
      * Fills the bus-name grid of one station row with a new NearBusNameAdapter. Collapsed, only
      * the first 5 names, one row of the five-column grid, are submitted: 8 names show 5 collapsed
      * and 8 expanded, and 3 names show 3 either way. An empty list submits nothing but still
      * attaches the new adapter.
      */
     fun requestNearBusName(collaspLineRecyclerView: RecyclerView, collaspRecycleView: RecyclerView, busList:List<String> , currentStationName:String, mIsExpand:Boolean) {

        collaspRecycleView.layoutManager = GridLayoutManager(context, 5)
        /**
         * 获取当前区域的线路名
         * 首先要确定我们是在什么城市
         */

        nearBusNameAdapter = NearBusNameAdapter(collaspLineRecyclerView,collaspRecycleView, busList, currentStationName, mIsExpand,mViewModel, cityModel!!,this)
         val filteredbusList: MutableList<String> = ArrayList()

        if (busList.size > 0) {
            if (busList.size > 5) {
                filteredbusList.add(busList[0])
                filteredbusList.add(busList[1])
                filteredbusList.add(busList[2])
                filteredbusList.add(busList[3])
                filteredbusList.add(busList[4])
            } else {
                filteredbusList.addAll(busList)
            }
            if (mIsExpand) {
                nearBusNameAdapter?.let { it.submitList(busList) }
            } else {
                nearBusNameAdapter?.let { it.submitList(filteredbusList) }
            }
        }

        collaspRecycleView.adapter = nearBusNameAdapter
    }

    /**
     * Attaches a new NearbyBusDetailAdapter to a station's line list. The adapter reads the full
     * list by position, and the collapsed view submits its first two beans, a prefix, so positions
     * 0 and 1 still point at the same beans: 4 lines show 2 collapsed and 4 expanded.
     */
    private fun requestNearBusDetailName(collaspLineRecyclerView: RecyclerView, nearbyBusBean: List<NearbyBusBean>?, mIsExpand: Boolean) {


        // The listener returns true, consuming the touches the list itself receives, so it does
        // not scroll by dragging inside the station row.
        collaspLineRecyclerView.setOnTouchListener { _, _ -> true }
        //每次都需要创建全新的adapter
               val    nearBusDetailAdapter= NearbyBusDetailAdapter(nearbyBusBean.orEmpty(), this, ListHelper.getSimpleItemCallback(), BR.viewModel)
        val filteredbusList: MutableList<NearbyBusBean> = ArrayList()
        nearbyBusBean?.let {
            if (it.size > 0) {
                filteredbusList.add(it[0])
                if (it.size > 1) {
                    filteredbusList.add(it[1])
                }
            }
        }
        if (mIsExpand) {
            nearBusDetailAdapter.submitList(nearbyBusBean)
        } else {
            nearBusDetailAdapter.submitList(filteredbusList)
        }
        collaspLineRecyclerView.adapter = nearBusDetailAdapter
        }

    /**
     * Animates the object's rotation property from 0 to angle over 500 ms at a constant rate,
     * through ObjectAnimator's setter lookup by name, so ob needs a float setRotation such as a
     * View has. Each call starts from 0 again: two calls with 180 do not add up to 360.
     */
    @SuppressLint("ObjectAnimatorBinding")
    public fun rotateArrow(ob: Any, angle: Float) {
        val rotation: ObjectAnimator =
            ObjectAnimator.ofFloat(ob, "rotation", 0f, angle)
        rotation.setDuration(500)
        rotation.interpolator = LinearInterpolator()
        rotation.start()
    }
    /**
     * Opens the bus line search with the current cityModel and fix coordinates, after checking
     * both the header text and mLng.
     */
    fun searchNearBusLine(view: View) {
        if (TextUtils.isEmpty(mViewBinding.headerTitle.text.toString()) || mLng == null) {
            ToastUtil.show(this, "当前城市信息为空")
            return
        }
        // mLng is only set after a fix that reported a city: a picked city alone does not open the search.
        BusLineFragment.start(this,cityModel!!,mLng!!)
    }
}
