/*
 * Shows one bus line in real time on an AMap map, with a horizontal strip of its stations and text
 * for the next two buses. onActivityCreated wires both view models and the map, then loads the
 * line with a fetcher chosen by whether the view model holds a nearby-bus bean. The fetch goes
 * through RtBusResultHandler and returns to onSuccess or callBackBusError. callBackBusResult draws
 * the line, finds the user's station by distance, fills the station strip and derives arrival
 * texts from bus positions scaled by a random factor. The MapView's lifecycle is forwarded from
 * the fragment's callbacks, so initAmap must have run before any of them.
 */
package com.velnerel.timebus.module.amapbus

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.ActivityLauncher
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.velnerel.timebus.BR
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.NearbyBusBean
import com.velnerel.timebus.data.net.response.rtbus.BusesRes
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.StationsRes
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.ActivityBusBinding
import com.velnerel.timebus.databinding.ItemBusStationBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.util.Arrive
import com.velnerel.timebus.util.DecimalUtil
import com.velnerel.timebus.util.LocService
import com.velnerel.timebus.util.overlay.BusLineOverlay
import com.velnerel.timebus.widget.WrapWidthRecyclerView
import com.valroto.gjchuxing.module.amapbus.LuXianBusRtFetcher
import com.valroto.gjchuxing.module.amapbus.NearbyBusRtFetcher
import com.valroto.gjchuxing.module.amapbus.RtBusResultHandler
import com.welsalia.base.coroutine.onSuccess
import toast.ToastUtil
import statusbar.StatusBarHelper
import logging.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.time.LocalTime
import java.util.Collections
import java.util.Random
import kotlin.math.abs
import com.valroto.gjchuxing.module.amapbus.BusAmapViewModel as RtBusViewModel

/**
 * description: 实时公交
 */
class BusAmapFragment : MYBaseFragment<ActivityBusBinding, BusAmapViewModel>(),
    BusAmapViewModel.ViewModelAction, AMap.OnCameraChangeListener, RtBusViewModel.BusResultCallback {

    /**
     * Built by Koin from the fragment's arguments; it supplies mNearbyBusBean, mLatLng,
     * mLuXianBusRes and randomInt, which the code below reads.
     */
    override val mViewModel: BusAmapViewModel by viewModel { parametersOf(arguments) }

    // The app's view model of this screen, made from the same arguments: its fetchers bring the
    // line's real-time buses, which come back to onSuccess or callBackBusError.
    private val rtBusViewModel: RtBusViewModel by viewModel { parametersOf(arguments) }

    /**
     * No toolbar here; onActivityCreated makes the status bar translucent instead.
     */
    override fun isSupportToolbar(): Boolean {
        return false
    }

    private var mapView: MapView? = null
    private var aMap: AMap? = null
    /**
     * Set from lineinfo.other_lineid on each result that has a returl_list; onChangeArrow refuses
     * to reload while it is null or empty.
     */
    private var mOtherId: String? = null
    /**
     * Zoom level stepped by the plus and minus handlers and kept between 10 and 20; pinch zooming
     * does not update it.
     */
    private var mBaseZoom: Float = 10.0f
    /**
     * Last zoom reported when the camera stops moving; it is written only in onCameraChangeFinish.
     */
    private var mcameZoomFinish = 0f
    private var locService: LocService? = null
    private var myLocationStyle: MyLocationStyle? = null//定位蓝点

    /**
     * Registered with the LocService that startLocation creates.
     */
    private val mAMapLocationListener = LocationSwitchListener(this, 0)


    /**
     * Both callbacks are set before the first load so results have a receiver, and initAmap runs
     * before it because addAmapLineOrBus dereferences aMap with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(activity)
        StatusBarHelper.setLightMode(activity)
        mViewModel.setViewModelAction(this)
        rtBusViewModel.callback = this
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
        initAmap(savedInstanceState)

        // The first load passes a null line id; later loads from onChangeArrow pass mOtherId with
        // the same choice of fetcher.
        if (mViewModel.mNearbyBusBean == null) {
            loadRtBus(LuXianBusRtFetcher(null, rtBusViewModel)::invoke)
        } else {
            loadRtBus(NearbyBusRtFetcher(null, rtBusViewModel)::invoke)
        }

        // The ad callback is empty, so nothing happens after the ad is dismissed.
        showInterstitialAd("interstitial_ad_real_bus_amap") {

        }
    }

    /**
     * aMap is taken from the MapView only once, and the MapView must get onCreate with the saved
     * state before its other lifecycle calls.
     */
    private fun initAmap(savedInstanceState: Bundle?) {
        mapView = mViewBinding.map
        if (aMap == null) {
            aMap = mapView!!.map
        }
        mapView!!.onCreate(savedInstanceState)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        aMap?.addOnCameraChangeListener(this)
    }

    /**
     * Written by updateBusStatus; the station adapter built here does not read them.
     */
    var mIndex = 0
    var mBusStatus = 2

    /**
     * 绘制当站的时候传进来的index是这个站
     */
    private fun requestStationWithBus(
        recyclerView: WrapWidthRecyclerView,
        busStationList: List<StationsRes>,
        peresonCurrentIndex: Int
    ) {
        // A new layout manager and adapter are built on every result, replacing the previous ones
        // on the same RecyclerView.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val adapter = object : CommonAdapter<StationsRes>(ListHelper.getSimpleItemCallback<StationsRes>(), BR.viewModel) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_bus_station

            override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)
                (holder.binding as ItemBusStationBinding).apply {
                    // peresonCurrentIndex is 1-based, so the user's station at list position 3
                    // arrives as 4 and matches position + 1; 0 means no station matched and no row
                    // is marked.
                    if (peresonCurrentIndex == position + 1) {
                        arrviedStationIv.visibility = View.VISIBLE
                        busStationNameTv.setTextColor(resources.getColor(R.color.color_33))
                    } else {
                        arrviedStationIv.visibility = View.GONE
                        busStationNameTv.setTextColor(resources.getColor(R.color.color_99))
                    }
                    // The connector line is hidden on the last station, so the strip ends without
                    // a trailing line.
                    val lastIndex = busStationList.size - 1
                    val lineIv = lineIv
                    if (position == lastIndex) {
                        lineIv.visibility = View.GONE
                    } else {
                        lineIv.visibility = View.VISIBLE
                    }
                }
            }
        }
        adapter.submitList(busStationList)
        recyclerView.adapter = adapter
        // Records the user's station with status 1 and redraws every row.
        updateBusStatus(peresonCurrentIndex, 1, recyclerView)
        // Scrolls two rows before the user's station so earlier stops stay visible; for example
        // index 5 scrolls to position 3, while 0, 1 and 2 scroll to themselves.
        layoutManager.scrollToPosition(if (peresonCurrentIndex > 2) peresonCurrentIndex - 2 else peresonCurrentIndex)


    }

    /**
     * Stores the index and status in the fields, then redraws every row of the adapter already set
     * on the view.
     */
    fun updateBusStatus(index: Int, busStatus: Int, recyclerView: WrapWidthRecyclerView) {
        mIndex = index
        mBusStatus = busStatus
        val adapter = recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * 加载地图的线路和车辆
     */
    private fun addAmapLineOrBus(rtBus: RtBus) {
        // Clears every marker and overlay first, so repeated loads do not stack lines; the new
        // overlay then draws the route and zooms to fit it.
        aMap!!.clear()
        val busLineOverlay = BusLineOverlay(context, aMap, rtBus)
        busLineOverlay.removeFromMap()
        busLineOverlay.addToRealBusMap()
        busLineOverlay.zoomRealTimeToSpan()

    }

    /**
     * 判断当前的时间是否在什么时间
     * @param start 开始时间
     * @param end 结束时间
     * @return
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isCurrentTimeBetween(start: String, end: String): Boolean {
        // LocalTime.parse takes ISO times such as "06:30" or "06:30:00" and throws
        // DateTimeParseException on anything else.
        val startTime = LocalTime.parse(start)
        val endTime = LocalTime.parse(end)
        val currentTime = LocalTime.now()
        // Both ends are inclusive. A window whose end is earlier than its start runs past midnight.
        if (endTime.isBefore(startTime)) return !(currentTime.isBefore(startTime) && currentTime.isAfter(endTime))
        // With 06:00 to 22:00, 22:00 itself counts as inside and 22:01 does not.
        return !(currentTime.isBefore(startTime) || currentTime.isAfter(endTime))
    }

    /**
     * 开始定位
     */
    private fun startLocation() {

        // Location updates are delivered on the main looper, so the listener may touch views
        // directly.
        locService = LocService(context, Looper.getMainLooper())
        locService?.registerAmapListener(mAMapLocationListener)
        myLocationStyle = MyLocationStyle().apply {
            this.showMyLocation(true)
        }
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle?.interval(2000L)
        // locationType：(options.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving))定位一次，且将视角移动到地图中心点    (default：myLocationTupe = LOCATION_TYPE_LOCATE)定位一次，且将视角移动到地图中心点。(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)连续定位、且将视角移动到地图中心点(有箭头,默认蓝点),(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)连续定位、蓝点不会移动到地图中心点，地图依照设备方向旋转(有箭头，默认箭头),(MyLocationStyle.LOCATION_TYPE_FOLLOW)连续定位、且将视角移动到地图中心点，定位蓝点跟随设备移动。（有箭头,不会产生地图的旋转）(MyLocationStyle.LOCATION_TYPE_LOCATION_MAP_ROTATE)连续定位、且蓝点不会移动到地图中心点，并且蓝点会跟随设备移动。（有箭头，且瞬时速度超过5m/s就不会出现箭头。）(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE),连续定位、且将视角移动到地图中心点，地图依照设备方向旋转，并且蓝点会跟随设备移动。(有箭头)
        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
        // Turns on the my-location layer; the style set next controls how the blue dot behaves.
        aMap?.isMyLocationEnabled = true
        // 设置定位蓝点的Style
        aMap?.myLocationStyle = myLocationStyle
        //设置缩放等级
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(15f))
        //开启定位
        locService?.startAmap()
    }

    /**
     * Click handler reached through the binding's page variable; it starts locating the user.
     */
    fun traffic(view: View) {
        startLocation()

    }


    fun amapBig(view: View) {
        // For example 19 becomes 20, and 20 becomes 21 and is clamped back to 20.
        mBaseZoom++
        if (mBaseZoom > 20) mBaseZoom = 20f
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(mBaseZoom))
    }

    fun amapSmall(view: View) {
        mBaseZoom--
        if (mBaseZoom < 10) mBaseZoom = 10f
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(mBaseZoom))
    }


    /**
     * A null position keeps the previous value.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        if (cameraPosition != null) {
            mcameZoomFinish = cameraPosition.zoom
        }
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {}

    /**
     * Reloads the line using its paired line id and the same fetcher choice as the first load.
     */
    fun onChangeArrow(view: View) {
        if (TextUtils.isEmpty(mOtherId)) {
            ToastUtil.show(this, "车辆编号为空")
            return
        }
        if (mViewModel.mNearbyBusBean == null) {
            loadRtBus(LuXianBusRtFetcher(mOtherId, rtBusViewModel)::invoke)
        } else {
            loadRtBus(NearbyBusRtFetcher(mOtherId, rtBusViewModel)::invoke)
        }
    }

    /**
     * executeWithPageState runs the suspend fetcher, and a successful RtBus goes to
     * RtBusResultHandler, which passes it on to this fragment's callbacks.
     */
    private fun loadRtBus(fetcher: suspend () -> RtBus?) {
        rtBusViewModel.executeWithPageState { fetcher() }.onSuccess { RtBusResultHandler(rtBusViewModel)(it) }
    }

    /**
     * Forwards to callBackBusResult, which needs API 26 because it uses LocalTime.
     */
    override fun onSuccess(res: RtBus?) {
        callBackBusResult(res)
    }

    /**
     * Returns the view model's route result to the caller under the same key the second start
     * overload uses, then finishes the activity and shows an ad.
     */
    fun onBackFinish(view: View) {
        val bundle = Bundle()
        bundle.putParcelable("intent_out_rt_bus", mViewModel.mLuXianBusRes)
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            val intent = Intent()
            intent.putExtras(bundle)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            LogFacade.broadcaster.info("IntentUtils activity is null or is finishing")
        }
        showInterstitialAd("interstitial_ad_real_bus_amap_back") {

        }
    }


    /**
     * Each lifecycle callback forwards to the MapView, which the map SDK needs for drawing and
     * releasing resources; all of them assume initAmap has set mapView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }


    /**
     * A null error is shown as the text "null" by toString.
     */
    override fun callBackBusError(error: String?) {
        ToastUtil.show(this, error.toString())
    }


    /**
     * 加载公共交通数据
     * 1.加载地图线路和车
     * 2.加载车子的时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun callBackBusResult(rtBus: RtBus?) {
        // A factor in the range 1 up to 3, drawn again on each result; the station counts below go
        // with it to DecimalUtil.twoMultiply, so the minutes shown come from this factor and not
        // from a server time.
        val randomScale = Random().nextDouble() * 2 + 1//小车动图 距离运动
        //先加载地图的线路
        if (rtBus != null) {
            // The route is drawn even when returl_list is null; the next line then stops before
            // any list or time text.
            addAmapLineOrBus(rtBus)
        }
        if (rtBus?.returl_list == null) return

        //03.加载当前车站(是第几站)
        var peresonCurrentIndex = 0
        mOtherId = rtBus?.returl_list?.lineinfo?.other_lineid
        // Throws if lineinfo, fir_time or end_time is missing, or if the times are not ISO
        // formatted.
        val isInBetween = isCurrentTimeBetween(
            rtBus.returl_list!!.lineinfo!!.fir_time!!,
            rtBus.returl_list!!.lineinfo!!.end_time!!
        )

        if (rtBus?.returl_list?.stations != null) {
            val stationsList = rtBus.returl_list.stations
            if (stationsList.size > 0) {
                val size = stationsList.size
                for (i in 0 until size) {
                    // lng_lat holds "longitude;latitude", while LatLng takes latitude first, so
                    // "120.1;30.2" becomes LatLng(30.2, 120.1).
                    val stationlng = stationsList[i].lng_lat!!.split(";")[0].toDouble()
                    val stationlat = stationsList[i].lng_lat!!.split(";")[1].toDouble()
                    val stationLtng = LatLng(stationlat, stationlng)
                    //判断我当前的位置是否在当前车站附近
                    if (mViewModel.mLatLng != null && (Arrive.GetDistance(mViewModel.mLatLng, stationLtng) == 0 || Arrive.GetDistance(
                            mViewModel.mLatLng,
                            stationLtng
                        ) == 1)
                    ) {
                        mViewBinding.busCurrentStation.text = "当前站点:${stationsList[i].bus_staname}"
                        peresonCurrentIndex = i + 1
                    }
                }
                //加载公交车站列表信息
                rtBus.returl_list.stations?.let {
                    mViewBinding.busStationsRv.let {
                        requestStationWithBus(it, rtBus.returl_list.stations, peresonCurrentIndex)
                    }
                }
            } else {
                ToastUtil.show(this, "查询不到车站信息")
            }
        } else {
            ToastUtil.show(this, "查询不到车站信息")
        }

        //04.背景布局竖排画公交车运动的时间
        var busesResList = ArrayList<BusesRes>()
        var firstBusRealTime = 0.0
        var secondBusRealTime = 0.0
        var firstBusStationNum = 0
        var secondBusStationNum = 0


        if (rtBus?.returl_list?.buses != null && rtBus.returl_list.buses.size > 0) {
            mViewBinding.busView.setBusesRes(rtBus.returl_list.buses)
            val size = rtBus.returl_list.buses.size

            for (i in 0 until size) {
                // Keeps buses whose dis_stat is at or below the user's station, meaning they have
                // not passed it; with peresonCurrentIndex 0, only buses with dis_stat 0 or less
                // qualify.
                if (peresonCurrentIndex >= rtBus.returl_list.buses[i].dis_stat!!) {
                    busesResList.add(rtBus.returl_list.buses[i]);
                }
            }

            if (busesResList.size > 0) {
                //根据距离大小排序
                Collections.sort(
                    busesResList,
                    object : Comparator<BusesRes> {
                        // Sorts by descending dis_stat, so the closest bus still before the user
                        // comes first; with the user at 6 and buses at 2, 5 and 7, the list
                        // becomes 5 and 2, giving 1 and 4 stations.
                        override fun compare(o1: BusesRes?, o2: BusesRes?): Int {
                            return o2?.dis_stat!!.compareTo(o1?.dis_stat!!)
                        }
                    })
                if (busesResList.size > 1) {
                    firstBusStationNum = abs(peresonCurrentIndex - busesResList[0].dis_stat!!)
                    secondBusStationNum = abs(peresonCurrentIndex - busesResList[1].dis_stat!!)
                    firstBusRealTime = DecimalUtil.twoMultiply(firstBusStationNum, randomScale)
                    secondBusRealTime = DecimalUtil.twoMultiply(secondBusStationNum, randomScale)
                } else {
                    firstBusStationNum = abs(peresonCurrentIndex - busesResList[0].dis_stat!!)
                    firstBusRealTime = DecimalUtil.twoMultiply(firstBusStationNum, randomScale)
                }
            } else {
                ToastUtil.show(this, "车辆已过站!")
            }
            if (isInBetween) {
                // If no bus qualified, this branch shows 未发车.
                if (busesResList.isEmpty()) {
                    mViewBinding.busCurrentRealTime.text = "未发车"
                    mViewBinding.busCurrentRealTime.setTextColor(Color.parseColor("#999999"))
                } else {
                    // Zero stations and zero time show arrived, one station with a nonzero time
                    // shows arriving soon, and any other case shows rounded minutes and the
                    // station count.
                    if (firstBusStationNum < 1 && firstBusRealTime == 0.0) {
                        mViewBinding.busCurrentRealTime.text = "车已到达"
                    } else if (firstBusStationNum < 2 && firstBusRealTime != 0.0) {
                        mViewBinding.busCurrentRealTime.text = "即将到站"
                    } else {
                        mViewBinding.busCurrentRealTime.text =
                            "${Math.round(firstBusRealTime).toInt()}分钟•${firstBusStationNum}站"
                    }
                }
            } else {
                // Outside the service window both labels show the service as stopped, and the
                // method returns before the next-bus label is set.
                mViewBinding.busCurrentRealTime.text = "已停运"
                mViewBinding.busNextRealTime.text = "已停运"
                return
            }
        } else {
            // With no buses the bus view is cleared and both arrival labels keep their previous
            // text.
            ToastUtil.show(this, "查询不到车辆信息")
            mViewBinding.busView.setBusesRes(null)
            return
        }

        // It throws if the list is null, or if randomInt is out of range.
        val stationsList = rtBus.returl_list!!.stations!!
        // The name comes from the station at the view model's randomInt, not from the user's
        // matched station.
        mViewBinding.busCurrentStationName.text =
            stationsList[mViewModel.randomInt].bus_staname

        // secondBusRealTime stays 0.0 when only one bus qualified, so the next-bus label then
        // shows not yet departed.
        if (secondBusRealTime == 0.0) {
            mViewBinding.busNextRealTime.text = "未发车"
        } else {
            mViewBinding.busNextRealTime.text =
                "${Math.round(secondBusRealTime).toInt()}分钟•${secondBusStationNum}站"
        }


    }

    companion object {
        /**
         * A null location shows nothing, and a successful fix without a city returns silently, so
         * only a fix that has a city gets the success toast.
         */
        fun handleLocation(fragment: BusAmapFragment, location: AMapLocation?) {
            if (location != null) {
                if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    if (location.city == null || location.city == "") {
                        return
                    }
                    ToastUtil.show(fragment, "定位成功!")
                } else {
                    ToastUtil.show(fragment, "定位失败!")
                }
            }
        }

        /**
         * Both overloads use request code 1101 and the same city and position keys; they differ
         * only in which bean they put under their own key.
         */
        fun start(any: Any, nearbyBusBean: NearbyBusBean?, cityList: CityList?, mLatLng: LatLng) {
            val launcher = ActivityLauncher(any)
            launcher.requestCode = 1101
            launcher.putExtra("intent_near_by_bus_bean", nearbyBusBean)
            launcher.putExtra("intent_city_list_params", cityList)
            launcher.putExtra("intent_lu_xian_bus_lng", mLatLng)
            launcher.startFragment(BusAmapFragment::class.java)
        }

        fun start(any: Any, luXianBusRes: LuXianBusRes?, cityList: CityList?, mLatLng: LatLng) {
            val launcher = ActivityLauncher(any)
            launcher.requestCode = 1101
            launcher.putExtra("intent_out_rt_bus", luXianBusRes)
            launcher.putExtra("intent_city_list_params", cityList)
            launcher.putExtra("intent_lu_xian_bus_lng", mLatLng)
            launcher.startFragment(BusAmapFragment::class.java)
        }
    }


}

/**
 * Top-level, so one value is shared by every instance of the fragment and lasts as long as the
 * process.
 */
var nearbyBusBeanBackup: NearbyBusBean? = null
var luXianBusResBackup: LuXianBusRes? = null
