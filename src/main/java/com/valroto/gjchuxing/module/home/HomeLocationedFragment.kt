/*
 * Drives a home screen that locates the user, matches the located city to an entry in the city
 * list and shows bus stations near a point, with live weather and bus lines for each station.
 * Location runs through LocService and LocationDispatcher. onCityLocated stores the point, and
 * callBackCityResult fills cityInfo with the matching city id before it searches for points of
 * interest near that point. Each station row then passes its line names to requestNearBusName. The
 * NearBusNameAdapter that method builds posts a line query for each name and then one real-time
 * query for each direction, collecting NearbyBusBean rows into a detail list. A city picked on
 * another screen returns through onActivityResult, which updates cityInfo and the weather,
 * geocodes the city name to a point, searches stations there and reverse-geocodes the point for
 * the address label.
 */
package com.valroto.gjchuxing.module.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseAdapter
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.coroutine.onSuccess
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.DeviceUtil
import com.welsalia.common.util.AdManager
import com.welsalia.common.util.SimpleHttpUtil
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.velnerel.timebus.module.planning.LocationDispatcher
import com.velnerel.timebus.util.LocService
import com.squareup.moshi.Moshi
import com.valroto.gjchuxing.R
import com.velnerel.timebus.BR
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.valroto.gjchuxing.data.net.response.rtbus.luxian.LuXianRes
import com.velnerel.timebus.data.net.response.rtbus.ptnear.PtnearList
import com.valroto.gjchuxing.databinding.FragmentLocationedBinding
import com.valroto.gjchuxing.databinding.ItemNearbyBusBinding
import com.valroto.gjchuxing.databinding.ItemNearbyBusStationNameBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.util.DecimalUtil
import logging.LogFacade
import prefs.SpHelper
import toast.ToastUtil
import statusbar.StatusBarHelper
import permission.PermissionHelper
import api.HttpApi
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Random
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * Receives three kinds of asynchronous result, each through the matching override below: the city
 * list from the view model, live weather, and point-of-interest searches.
 */
class HomeLocationedFragment :
    MYBaseFragment<FragmentLocationedBinding, HomeLocationedViewModel>(),
    HomeLocationedViewModel.CityResultCallback,
    WeatherSearch.OnWeatherSearchListener,
    PoiSearch.OnPoiSearchListener {

    override fun isSupportToolbar(): Boolean = false

    override val mViewModel: HomeLocationedViewModel by viewModel() // koin注入
    /**
     * Replaced with a new LocService on each locationCurrentPosition call; stays null until that
     * method first runs.
     */
    private var locationHelper: LocService? = null
    var currentLatLng: LatLng? = null
    /**
     * Holds the most recent live-weather query built by weatherSearch.
     */
    private var weatherQuery: WeatherSearchQuery? = null
    private var stationAdapter: MyBaseAdapter? = null
    private var busNameAdapter: NearBusNameAdapter? = null
    /**
     * Set only in searchNearbyStations, which is also where the listener is attached, so it is
     * initialized before onPoiSearched can run; onPoiSearched compares against it to keep only the
     * latest search.
     */
    private lateinit var query: PoiSearch.Query // PoiSearch.Query成员变量，表示poisearch查询参数
    private lateinit var poiSearch: PoiSearch // PoiSearch成员变量
    private var poiItems: ArrayList<PoiItem>? = null
    /**
     * The same list instance is cleared and refilled on each accepted search result, passed to
     * MyBaseAdapter and submitted to it.
     */
    private val nearStations: ArrayList<PtnearList>? = arrayListOf() //数据源

    /**
     * A single mutable object whose city and cityid are overwritten in place by callBackCityResult
     * and onActivityResult; requestNearBusName hands this same instance to every
     * NearBusNameAdapter, which reads cityid when it builds its request.
     */
    val cityInfo: CityList? = CityList(null, null)
    override fun callBackCityResult(cityResult: List<CityList>?) {
        //加载完成城市列表的结果
        var currentCity = mViewBinding.headerTitle.text.toString()
        // An empty header means no city has been shown yet; the list is not stored and only a
        // toast is shown.
        if (currentCity != "") {
            mViewModel.cityList = cityResult
            // Runs the match off the callback and starts the station search only after it
            // completes, because the line queries need cityInfo.cityid.
            mViewModel.execute {
                cityResult?.forEach { cityItem ->
                    if (currentCity.contains(cityItem.city.toString())) {
                        currentCity = cityItem.city.toString()
                        cityInfo?.city = cityItem.city
                        cityInfo?.cityid = cityItem.cityid
                    }
                }
            }.onSuccess {
                // 城市id有了再查定位点附近的站点（线路查询要用城市id）
                locatedPoint?.let { searchNearbyStations(currentCity, it) }
            }
        } else {
            ToastUtil.show(this, "定位城市为空！")
        }
    }

    /**
     * Registered with LocService in locationCurrentPosition and unregistered with this same
     * instance in onStop.
     */
    private val locationListener: LocationDispatcher = LocationDispatcher(this, 1)
    fun locationCurrentPosition() {  //开启定位业务
        // Only fine location is checked; without it no listener is registered and no location
        // starts.
        val hasLocationPermission = PermissionHelper.hasPermissions(
            requireContext(), listOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        // Releases any earlier client before creating a new one, so repeated calls do not leave
        // two running.
        locationHelper?.destoryAmap() // 先释放上一次的定位
        locationHelper = LocService(context, Looper.getMainLooper())
        if (hasLocationPermission) {
            locationHelper!!.registerAmapListener(locationListener) // 设置定位回调监听
            locationHelper!!.startAmap() // 开始定位
        } else {
            ToastUtil.show(this, "未定位成功,请先开启定位服务")
        }
    }

    /**
     * Written by onCityLocated and read in callBackCityResult; while it is null, the station
     * search is skipped.
     */
    private var locatedPoint: LatLonPoint? = null

    /**
     * 定位到城市后记下定位点；城市列表回来后（callBackCityResult）查附近站点
     */
    fun onCityLocated(city: String, latLonPoint: LatLonPoint) {
        // The search is deferred rather than started here, because the line lookups need the city
        // id that callBackCityResult resolves.
        locatedPoint = latLonPoint
    }


    //根据经纬度搜索poi 附近站点
    fun searchNearbyStations(city: String, latLonPoint: LatLonPoint) {
        // The keyword, type code and city limit the search; the query is kept in the field so
        // results from older searches can be told apart.
        query = PoiSearch.Query("附近公交站", "150700", city)
        // Only the first page is requested, so at most 20 stations are listed.
        query.pageSize = 20
        query.pageNum = 1
        try {
            // The constructor can throw AMapException; when it does, nothing is searched and
            // nearStations keeps its earlier rows.
            poiSearch = PoiSearch(context, query)
            poiSearch.setOnPoiSearchListener(this)
            // Limits the search to a bound centred on the given point.
            val bound = PoiSearch.SearchBound(latLonPoint)
            poiSearch.bound = bound
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }


    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        // Failure codes and null results are dropped without a message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.query != null) {
                // Results that belong to any query other than the current one are ignored, so a
                // slow older search cannot overwrite newer rows.
                if (poiResult.query == query) {
                    // Clearing before adding keeps rows from piling up across searches.
                    nearStations?.clear()
                    poiItems = poiResult.pois
                    if (poiItems != null && poiItems!!.size > 0) {
                        poiItems?.forEach {
                            // The snippet is split on ";" to get the line names, so "A;B" becomes
                            // ["A", "B"] and is stored as the station's buslist.
                            val snipStation = (it.snippet).split(";")
                            nearStations?.add(
                                PtnearList(
                                    snipStation as MutableList<String>,
                                    it.title,
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            )
                        }

                        nearStations?.let {
                            mViewBinding.nearyStationBusRv.layoutManager =
                                LinearLayoutManager(context)
                            // A new adapter is built for each result and given the fragment, so
                            // each row can call back into requestNearBusName.
                            stationAdapter = context?.let { ctx ->
                                return@let MyBaseAdapter(
                                    ctx,
                                    this,
                                    it
                                )
                            }
                            stationAdapter?.submitList(nearStations)
                            mViewBinding.nearyStationBusRv.adapter = stationAdapter
                            stationAdapter?.notifyDataSetChanged()
                            // Logs the line lists of at most the first 11 stations.
                            for (i in 0 until minOf(11, it.size)) {
                                LogFacade.broadcaster.setTag("list~~").verbose(
                                    it[i].buslist.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onWeatherLiveSearched(weatherLiveResult: LocalWeatherLiveResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (weatherLiveResult != null && weatherLiveResult.liveResult != null) {
                val weatherlive = weatherLiveResult.liveResult
                // The report time is reformatted to month-day hour:minute and labelled as the
                // update time.
                mViewBinding.currentCityTimeTv.text =
                    DecimalUtil.formatTime("MM-dd HH:mm", weatherlive.reportTime) + "更新"
                mViewBinding.weatherQingkuangTv.text = weatherlive.weather //天气情况
                mViewBinding.tempetureTv.text =
                    weatherlive.temperature + "°C" //温度
                mViewBinding.fengxiangTv.text =
                    weatherlive.windDirection + "风" + weatherlive.windPower + "级" //风向
                mViewBinding.siduTv.text =
                    "湿度" + "\n" + weatherlive.humidity + "%"
                // The first match wins, so "雷阵雨" must be tested before the general "雨", and "多云晴转"
                // before "多云". Unmatched weather falls back to cloudy_to_clear.
                if (weatherlive.weather.contains("雷阵雨")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.leizhenyu)
                } else if (weatherlive.weather.contains("阴")) {
                    // Reached only when there is no thunderstorm; any text containing "阴" takes
                    // this icon, even if it also names snow or rain.
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.yin)
                } else if (weatherlive.weather.contains("雪")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.weather_snows)
                } else if (weatherlive.weather.contains("晴转多云")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.weather_many_clouds)
                } else if (weatherlive.weather.contains("多云晴转")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.cloudy_to_clear)
                } else if (weatherlive.weather.contains("多云")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.weather_many_clouds)
                } else if (weatherlive.weather.contains("雨")) {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.moon_rain)
                } else {
                    mViewBinding.weatherIconQmui.setImageResource(R.mipmap.cloudy_to_clear)
                }

            } else ToastUtil.show(this, "无法查询到结果")
        } else {
            // Error codes are passed on to showError.
            ToastUtil.showError(this, rCode)
        }
    }

    //实况天气查询
    @Throws(AMapException::class)
    fun weatherSearch(localName: String) {
        // A live-weather query keyed by city name; the result arrives in onWeatherLiveSearched.
        weatherQuery = WeatherSearchQuery(localName, WeatherSearchQuery.WEATHER_TYPE_LIVE) //检索参数为城市和天气类型，实时天气为1
        // A new search object and listener are created on every call.
        val weatherSearch = WeatherSearch(context)
        weatherSearch.setOnWeatherSearchListener(this)
        weatherSearch.query = weatherQuery
        weatherSearch.searchWeatherAsyn() //异步搜索
    }

    /**
     * Left empty because weatherSearch only requests live weather.
     */
    override fun onWeatherForecastSearched(weatherForecastResult: LocalWeatherForecastResult?, rCode: Int) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarHelper.hideStatusBar(requireActivity())
        StatusBarHelper.setLightMode(activity)

        // 初始化viewModelHeader
        mViewModel.apply {
            // Lets the view model deliver the city list to callBackCityResult.
            this.cityCallback = this@HomeLocationedFragment
        }
        mViewBinding.apply {
            // Binds this fragment as the layout's click handler, and the view model as its data.
            onClick = this@HomeLocationedFragment
            vm = mViewModel
            lifecycleOwner = this@HomeLocationedFragment
        }
        // The flags are refreshed in onResume, which runs after this method, so the check here
        // sees whatever values the view model already held.
        if (mViewModel.topEnabled.value == true || mViewModel.bottomEnabled.value == true) {
            locationCurrentPosition()
        }

        // Shown once each time the fragment's activity is created.
        showInterstitialAd("interstitial_ad_home")

    }

    override fun onResume() {
        super.onResume()
        // The badge is shown only to non-VIP users, and only when AdManager allows it.
        if (!DeviceUtil.isVip(requireActivity())) {
            if (AdManager.isShowVip()) {
                mViewBinding.imgVip.visibility = View.VISIBLE
            } else {
                mViewBinding.imgVip.visibility = View.GONE
            }
        } else {
            mViewBinding.imgVip.visibility = View.GONE
        }
        // Both flags are reread from preferences on every resume, defaulting to false.
        mViewModel.topEnabled.value = SpHelper.getBoolean(this, "sp_top", false)
        mViewModel.bottomEnabled.value = SpHelper.getBoolean(this, "sp_bottom", false)
    }

    override fun onStop() {
        super.onStop()
        // locationHelper is non-null only after locationCurrentPosition ran; a toggle turned on
        // elsewhere, read in onResume, does not start it.
        if (mViewModel.topEnabled.value == true || mViewModel.bottomEnabled.value == true) {
            // Stops updates, detaches the shared listener and then releases the client; the field
            // keeps the released instance until locationCurrentPosition replaces it.
            locationHelper?.stopAmap()
            locationHelper?.unregisterAmapListener(locationListener)
            locationHelper?.destoryAmap()
        }
    }

    /**
     * 定位选择城市后的回调结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only this request code is handled; other results are ignored.
            if (requestCode == 1102) {
                if (data != null && data.extras != null) {
                    // A result without a city name only shows the back-tab interstitial.
                    if (data.hasExtra("intent_city_name")) {
                        val chooseCity = data.getStringExtra("intent_city_name")
                        // mViewModel.cityList is dereferenced with !! below, so it must already
                        // have been set by callBackCityResult.
                        var chooseCityInfo:CityList? //城市信息
                        val maxSize = mViewModel.cityList!!.size
                        if (maxSize > 0) {
                            // Exact name match; when nothing matches, cityInfo keeps the previous
                            // city's id.
                            mViewModel.cityList!!.forEachIndexed { index, cityItem -> //从城市列表中找到所选城市并设置cityid
                                if (chooseCity == cityItem?.city) {
                                    chooseCityInfo = cityItem
                                    cityInfo?.city = chooseCityInfo!!.city
                                    cityInfo?.cityid = chooseCityInfo!!.cityid
                                }
                            }
                        }

                        mViewBinding.headerTitle.text = chooseCity
                        mViewBinding.cityNameLeftTv.text = chooseCity
                        // Passes the new header text on to the view model.
                        mViewModel.callBackCityName(mViewBinding.headerTitle.text.toString()) //回调城市名
                        //更新天气信息
                        if (chooseCity != null) {
                            weatherSearch(chooseCity)
                        }
                        //用户选择城市后重新获取位置
                        val cityName = chooseCity.toString()
                        // The same name is used as both the address and the city restriction of
                        // the geocode query.
                        val city = chooseCity.toString()
                        val geocodeSearch = GeocodeSearch(this.context)
                        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
                            /**
                             * 经纬度回调
                             */
                            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    // Only the first geocode match is used; with no match, no
                                    // station search or address lookup happens.
                                    val latLonPoint = geocodeResult?.geocodeAddressList?.firstOrNull()?.latLonPoint
                                    if (latLonPoint != null) {
                                        // Searches for stations near the chosen city's point, then
                                        // reverse-geocodes that point within 1000 metres using the
                                        // library's own coordinate type.
                                        this@HomeLocationedFragment.searchNearbyStations(city, latLonPoint)
                                        geocodeSearch.getFromLocationAsyn(RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP))
                                    }
                                }
                            }

                            /**
                             * 经纬度回调
                             */
                            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    val lastCurrentName = mViewBinding.lastCurrentLocationNameTv
                                    // The label is built from city, district, building and
                                    // business building, followed by the full formatted address in
                                    // parentheses.
                                    lastCurrentName.text = (regeocodeResult?.regeocodeAddress?.city + regeocodeResult?.regeocodeAddress?.district + regeocodeResult?.regeocodeAddress?.building
                                            + regeocodeResult?.regeocodeAddress?.bizBuilding
                                            + "(" + regeocodeResult?.regeocodeAddress?.formatAddress + ")")
                                }
                            }
                        })
                        // Starts the chain: city name to point, point to nearby stations, and
                        // point to address label, all through the listener attached above.
                        val geocodeQuery = GeocodeQuery(cityName, city)
                        geocodeSearch.getFromLocationNameAsyn(geocodeQuery)
                        // Shown after a city has been chosen.
                        showInterstitialAd("interstitial_ad_city_item_tab")
                    } else showInterstitialAd("interstitial_ad_city_back_tab")
                }
            }
        }
    }

    fun requestNearBusName(
        collaspLineRecyclerView: RecyclerView,
        collaspRecycleView: RecyclerView,
        busList: List<String>,
        currentStationName: String,
        showAll: Boolean
    ) {
        // The line names are laid out in five columns.
        collaspRecycleView.layoutManager = GridLayoutManager(context, 5)
        // A new adapter is created on every call; cityInfo is passed with !!, but it is created
        // non-null and only its fields are changed.
        val adapter = NearBusNameAdapter(
            collaspLineRecyclerView,
            collaspRecycleView,
            busList,
            currentStationName,
            showAll,
            mViewModel,
            cityInfo!!,
            this
        )
        busNameAdapter = adapter
        // 收起时只展示前五条线路
        val firstBusList = ArrayList<String>()
        // With an empty list, nothing is submitted, and the adapter shows no items.
        if (busList.size > 0) {
            // Collapsed mode keeps at most five names: seven names give the first five, three
            // names give all three.
            if (busList.size > 5) {
                firstBusList.add(busList[0])
                firstBusList.add(busList[1])
                firstBusList.add(busList[2])
                firstBusList.add(busList[3])
                firstBusList.add(busList[4])
            } else {
                firstBusList.addAll(busList)
            }
            if (showAll) {
                adapter.submitList(busList)
            } else {
                adapter.submitList(firstBusList)
            }
        }
        // The field and the local variable refer to the same adapter here.
        collaspRecycleView.adapter = busNameAdapter
    }

    /**
     * 收藏线路
     */
    suspend fun addNearBusCollect(res: LuXianBusRes) {
        // Suspends until the save finishes, so the toast is shown only after it has completed.
        mViewModel.saveBusCollect(res)
        ToastUtil.show(this, "收藏成功")
    }

    /**
     * 取消收藏
     */
    suspend fun removeNearBusCollect(res: LuXianBusRes) {
        // Suspends until the delete finishes, then shows the toast.
        mViewModel.deleteBusCollect(res)
        ToastUtil.show(this, "取消收藏")
    }

    /**
     * 自定义成员类
     */
    class MyBaseAdapter constructor(
        val context: Context,
        val homeLocationedFragment: HomeLocationedFragment,
        val stations: ArrayList<PtnearList>?//stations
    ) : BaseAdapter<PtnearList, ItemNearbyBusBinding>(ListHelper.getSimpleItemCallback(), BR.viewModel) {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_nearby_bus
        override fun onBindViewHolder(holder: BaseViewHolder<ItemNearbyBusBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // Rows are read from the list passed to the constructor, which is the same instance
            // that was submitted.
            if (stations != null && position >= 0 && position < stations.size) {
                val thisStation = stations.get(position)
                if (thisStation != null) {
                    holder.binding.apply {
                        // Every row shows the total number of stations, not anything specific to
                        // that row.
                        totalBusTv.text = "共" + stations.size + "个站台"
                        val layoutManager = GridLayoutManager(this@MyBaseAdapter.context, 15)
                        collaspBusNum.layoutManager = layoutManager
                        nearbyBusCollasp.layoutManager = LinearLayoutManager(this@MyBaseAdapter.context)
                        val nearBusNameList = thisStation.buslist
                        if (nearBusNameList != null) {
                            LogFacade.broadcaster.setTag("list2~~").verbose(nearBusNameList[0])
                            // Every bind submits the station's full line list (showAll is true);
                            // the toggle below switches between the full list and the first five.
                            homeLocationedFragment.requestNearBusName(
                                nearbyBusCollasp,
                                collaspBusNum,
                                nearBusNameList,
                                thisStation.title.toString(),
                                true
                            )
                        }
                    }
                    with(holder) {
                        // The click rebuilds the line list for this row with a five-column grid,
                        // replacing the 15-column grid set during binding.
                        binding.collaspTv.setOnClickListener {
                            thisStation.let {
                                val mBusNameList = it.buslist
                                val layoutManager =
                                    GridLayoutManager(this@MyBaseAdapter.context, 5)
                                binding.collaspBusNum.layoutManager = layoutManager
                                // "展开" shows all lines, otherwise only the first five; the label
                                // then offers the other.
                                if (binding.collaspTv.text.equals("展开")) {
                                    binding.collaspTv.isSelected = true
                                    binding.collaspTv.setText(R.string.collasp)
                                    homeLocationedFragment.requestNearBusName(
                                        binding.nearbyBusCollasp,
                                        binding.collaspBusNum,
                                        mBusNameList!!,
                                        thisStation.title.toString(),
                                        true
                                    )

                                } else {
                                    binding.collaspTv.isSelected = false
                                    binding.collaspTv.setText(R.string.expand)
                                    homeLocationedFragment.requestNearBusName(
                                        binding.nearbyBusCollasp,
                                        binding.collaspBusNum,
                                        mBusNameList!!,
                                        thisStation.title.toString(),
                                        false
                                    )
                                }

                            }

                        }

                    }

                }
            }
        }
    }

    /**
     * 附近线路适配器
     */
    class NearBusNameAdapter(
        val collaspLineRecyclerView: RecyclerView,
        collaspRecycleView: RecyclerView,
        val busList: List<String>,
        val currentStationName: String,
        showAll: Boolean,
        val mViewModel: HomeLocationedViewModel,
        val cityModel: CityList,
        val homeLocationedFragment: HomeLocationedFragment
    ) : BaseAdapter<String, ItemNearbyBusStationNameBinding>(ListHelper.getSimpleItemCallback(), BR.viewModel) {

        /**
         * Collects the station names added by each successful line lookup; it is never cleared, so
         * it grows with every bind.
         */
        val selectedBuses: ArrayList<String>? = arrayListOf()

        /**
         * 该站各线路的详情行（每个方向一行），随实时公交查询结果增加
         */
        val nearbyBusBeans = ArrayList<NearbyBusBean>()
        /**
         * Created on the first real-time result and reused for all later ones.
         */
        private var detailAdapter: NearBusDetailNameAdapter? = null

        override fun getLayoutId(viewType: Int): Int = R.layout.item_nearby_bus_station_name

        @SuppressLint("SuspiciousIndentation")
        override fun onBindViewHolder(holder: BaseViewHolder<ItemNearbyBusStationNameBinding>, position: Int) {
            super.onBindViewHolder(holder, position)
            // Each item is one line name at this station, and is used as the search keyword.
            val mBusNameStr = busList[position]
            holder.binding.busStationName.text = mBusNameStr
            var busStationOnList = arrayListOf<String>()
            var disMax: Int? = 0
            var busCountItem: Int? = 0
            var disMin: Int? = 0
            // A random value in [1, 3) that is used below as the distance per stop: 3 stops × 1.6
            // gives 4.8, stored as 4.
            var busDistance = Random().nextDouble() * 2 + 1
            var busDistanceMin: Double? = 0.0
            var busDistanceMax: Double? = busDistanceMin
            var busNextStationList = arrayListOf<String>()

            // 按线路名称查询线路信息
            mViewModel.execute {
                val keySecret = CodesUtils.encode("bususer@mail.exampleYOUR_API_KEYluxian")
                val url = "https://api.wxbus163.cn/z_busapi/BusApi.php"
                val method = SimpleHttpUtil.SimpleRequestMethod.Post
                val headers = LinkedHashMap<String, String>()
                val params = LinkedHashMap<String, Any>()
                // The form fields are the operation, the user name, the city id, the line name and
                // the signed key.
                params["optype"] = "luxian"
                params["uname"] = "bususer@mail.example"
                // cityid is dereferenced with !!, so the city must have been resolved before this
                // row binds.
                params["cityid"] = cityModel?.cityid!!
                params["keywords"] = mBusNameStr
                params["keySecret"] = keySecret
                val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
                // Network errors, a null body and parse failures all become null here, which the
                // success block below skips.
                runCatching {
                    val response = if (method == SimpleHttpUtil.SimpleRequestMethod.Get) {
                        KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                            .get(url, params.mapValues { it.value.toString() }, headers)
                    } else {
                        KoinJavaComponent.inject<HttpApi>(HttpApi::class.java).value
                            .postForm(url, params.mapValues { it.value.toString() }, headers)
                    }
                    val code = response.code()
                    val message = response.message()
                    // use closes the response body; when the body is null, the thrown error is
                    // caught by runCatching.
                    val json = response.body().use { body ->
                        body?.string()
                            ?: throw Throwable("httpCode: $code, httpMessage: $message, response body is null")
                    }
                    moshi.adapter(LuXianRes::class.java).fromJson(json)!!
                }.getOrNull()
            }.onSuccess { luXianRes ->
                // 记录线路信息并展开线路列表
                if (luXianRes != null) {
                    // Records this station; the local counters set next are only assigned in this
                    // method.
                    busStationOnList.add(currentStationName)
                    disMax = busStationOnList.size
                    busNextStationList.addAll(busStationOnList)
                    busCountItem = busNextStationList.size
                    disMin = 0
                    busDistanceMin = busDistance
                    busDistanceMax = busDistance
                    selectedBuses?.addAll(busNextStationList)
                    // The line list is made visible as soon as the line query succeeds, before any
                    // real-time rows arrive.
                    collaspLineRecyclerView.visibility = View.VISIBLE
                    // 逐个方向查询实时公交，该站前方最近的车即下一班
                    val directions = luXianRes.returl_list.orEmpty()
                    for (i in directions.indices) {
                        // One real-time request is made for each direction, and each success adds
                        // its own row.
                        mViewModel.execute { FetchRtBusInfo(this@NearBusNameAdapter, directions, i)() }.onSuccess { rtBus ->
                            val line = rtBus?.returl_list ?: return@onSuccess
                            // 1-based index of this station on the line; 0 when the line does not stop here
                            val index = line.stations.orEmpty().indexOfFirst { it.bus_staname == currentStationName } + 1
                            // Directions whose stops do not include this station get no row.
                            if (index == 0) return@onSuccess
                            // Keeps buses whose stop position is at or before this station, then
                            // orders them with BusDisStatComparator.
                            val comingBuses = line.buses.orEmpty().filter { it.dis_stat!! <= index }.sortedWith(BusDisStatComparator())
                            // Stops away = station index minus the bus position: index 8 with a
                            // bus at 5 gives 3; no bus gives 0.
                            val current = comingBuses.getOrNull(0)?.let { index - it.dis_stat!! } ?: 0
                            val next = comingBuses.getOrNull(1)?.let { index - it.dis_stat!! } ?: 0
                            val res = directions[i]
                            // The status is 1 when at least one bus is coming and 0 otherwise; the
                            // distances are the stop counts times busDistance, truncated to whole
                            // numbers.
                            nearbyBusBeans.add(
                                NearbyBusBean(
                                    res.bus_linenum.orEmpty(), res.bus_linenum.orEmpty(), "", "", currentStationName,
                                    if (comingBuses.isEmpty()) 0 else 1, 0, current, res.bus_stastan.orEmpty(), res.bus_endstan.orEmpty(),
                                    comingBuses.size, 0.0, "", isLineCollectedSuspend(mViewModel, res.bus_linestrid.orEmpty()),
                                    res.bus_linestrid.orEmpty(), (current * busDistance).toInt(), next, (next * busDistance).toInt()
                                )
                            )
                            // The same adapter and the same growing list are used for every row,
                            // so each result adds to what is already shown.
                            val detail = detailAdapter ?: NearBusDetailNameAdapter(nearbyBusBeans, homeLocationedFragment)
                            detailAdapter = detail
                            collaspLineRecyclerView.adapter = detail
                            // The whole accumulated list is resubmitted after each addition.
                            detail.submitList(nearbyBusBeans)
                        }
                    }
                }
            }
        }


    }
}
