/*
 * Shows a route-planning screen: the user sets a start and an end stop, swaps them or taps a saved
 * pair, and a query asks the view model for routes that fill a result list. The start and end
 * names and their coordinate strings are kept in top-level variables. The history rows, the swap
 * button, the query and onResume all read and write them, and onClickInput sets endFlag before
 * opening InputFragment. Each query whose name pair is not yet stored is saved through LitePal,
 * and the history strip is rebuilt from the database at creation and at every resume. A Huawei map
 * with fused location updates is used when ads are enabled on the "huawei" channel; otherwise an
 * AMap view is set up.
 */
package com.velnerel.timebus.module.planning

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.DeviceUtil
import com.welsalia.common.util.AdManager
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.MyLocationStyle
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.Planning
import com.velnerel.timebus.data.bean.HistoryPlanning
import com.velnerel.timebus.data.bean.HistoryPlanningBean
import com.velnerel.timebus.data.bean.LineInfo
import com.velnerel.timebus.databinding.FragmentPlanningBinding
import com.velnerel.timebus.databinding.ItemHisPlanningBinding
import com.velnerel.timebus.databinding.ItemPlanningBinding
import com.velnerel.timebus.databinding.ItemWayBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.module.home.cityId
import com.velnerel.timebus.module.home.cityName
import com.velnerel.timebus.util.LocService
import com.velnerel.timebus.util.overlay.logInfo
import prefs.SpHelper
import toast.ToastUtil
import statusbar.StatusBarHelper
import logging.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.litepal.LitePal

class PlanningFragment :
    MYBaseFragment<FragmentPlanningBinding, PlanningViewModel>(),
    PlanningViewModel.ViewModelAction, OnMapReadyCallback {
    /**
     * Filled from the LitePal rows in onFragmentCreated before the history adapter is attached,
     * because getItemCount reads it and would throw while it is unset; onResume replaces it with a
     * fresh list.
     */
    lateinit var historyPlanningList: List<HistoryPlanning>
    companion object {
        // Opens this screen through ActivityLauncher; any is passed straight to the launcher as
        // the caller.
        fun start(any: Any) {
            ActivityLauncher(any).startFragment(PlanningFragment::class.java)
        }

        /** The changeFlag observer's step that ObserverDispatcher(0) hands on: the value goes to the callback. */
        fun accept(value: Any?, callback: (Any?) -> Unit) {
            callback(value)
        }
    }

    override val mViewModel by viewModel<PlanningViewModel>()
    /**
     * Created on first use, when onFragmentCreated attaches it to the horizontal history list, and
     * reused for every later refresh.
     */
    private val historyPlanningAdapter by lazy {
        object : RecyclerView.Adapter<HistoryPlanningViewHolder>() {
            override fun getItemCount(): Int {
                return historyPlanningList.size
            }

            override fun onBindViewHolder(holder: HistoryPlanningViewHolder, position: Int) {
                holder.binding.also {
                    val item = historyPlanningList[position]
                    it.tvStasta.setText(item.stasta)
                    it.tvEndsta.setText(item.endsta)
                    // A history tap copies the stored pair into the shared top-level variables and
                    // runs the query at once, without the stored-pair check or the save that the
                    // query button does.
                    holder.itemView.setOnClickListener {
                        stasta = item.stasta
                        endsta = item.endsta
                        staimlgn = item.staimlgn
                        endimlgn = item.endimlgn
                        mViewBinding.tvStart.text = item.stasta
                        mViewBinding.tvEnd.text = item.endsta
                        mViewBinding. llHistory.visibility = View.GONE
                        mViewModel.requestRoutePlanningApi()
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryPlanningViewHolder {
                val inflate = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_his_planning, parent, false
                )
                return HistoryPlanningViewHolder(inflate as ItemHisPlanningBinding)
            }

        }
    }
    /**
     * Rows come straight from mViewModel.mPlanningData; the list is only redrawn when the
     * changeFlag observer calls notifyDataSetChanged.
     */
    private val planningAdapter by lazy {
        object : RecyclerView.Adapter<PlanningViewHolder>() {
            override fun getItemCount(): Int {
                return mViewModel.mPlanningData.size
            }

            override fun onBindViewHolder(holder: PlanningViewHolder, position: Int) {
                holder.binding.also {
                    val item = mViewModel.mPlanningData[position]
                    it.tvXydurtime.setText(
                        item.xydurtime
                    )
                    // The stop count comes from getAllVarSta, and the boarding stop is read from
                    // the second lineinfo entry, so each plan needs at least two entries.
                    it.tvInfo.setText("${getAllVarSta(item.lineinfo)}站•${item.xcprice}•${item.lineinfo[1].staname}上车")
                    // The title is split on "→", so "A→B→C" becomes three chips in the horizontal
                    // list. Each row gets its own chip adapter.
                    val way = wayAdapter
                    way.lineInfo = item.xytitle.split("→")
                    it.rvWay.adapter = way
                    it.rvWay.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

                    // The chosen plan is stored in the top-level currentPlanning before
                    // PlanningAmapFragment opens, so that screen can read it.
                    holder.itemView.setOnClickListener {
                        currentPlanning = item
                        PlanningAmapFragment.start(this@PlanningFragment)
                    }
                }

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanningViewHolder {
                val items = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.item_planning, parent, false
                )
                return PlanningViewHolder(items as ItemPlanningBinding)
            }

        }
    }
    /** A new chip adapter on each read, so no two result rows share one. */
    private val wayAdapter get() =
        object : RecyclerView.Adapter<WayViewHolder>() {
            // Set by the bind code before the adapter is attached to a row; until then
            // getItemCount would throw.
            lateinit var lineInfo: List<String>
            override fun getItemCount(): Int {
                return lineInfo.size
            }

            override fun onBindViewHolder(holder: WayViewHolder, position: Int) {
                holder.binding.also {
                    val item = lineInfo[position]
                    it.tvRouteName.setText(item)

                    if (position != lineInfo.lastIndex) {
                        lineInfo.size
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WayViewHolder {
                val items = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.item_way, parent, false
                )
                return WayViewHolder(items as ItemWayBinding)
            }

        }

    /**
     * Non-null only on the AMap path; onDestroy and the other lifecycle overrides use this to tell
     * which map is live.
     */
    private var mapView: MapView? = null
    private var aMap: AMap? = null



    private var locService: LocService? = null
    private var myLocationStyle: MyLocationStyle? = null

    /**
     * Set in onMapReady, and null before that, so location results that arrive earlier skip the
     * camera move.
     */
    private var hMap: HuaweiMap? = null
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private val mLocationRequest = LocationRequest()
    /** The Huawei location callback, removed at onDestroy; null on the AMap path. */
    private var locationCallback: LocationCallback? = null

    /**
     * The Huawei path: it creates map1 from any saved bundle, asks for the map asynchronously
     * (onMapReady follows), then starts fused location updates.
     */
    private fun initMap(savedInstanceState: Bundle?) {
        // 华为地图
        LogFacade.broadcaster.setTag("initMap").verbose("Map is ready")
        // 华为地图 定位
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
//华为 地图
        val mMapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        mViewBinding.map1.onCreate(mMapViewBundle)
        mViewBinding.map1.getMapAsync(this)
        // 华为地图 定位
        mLocationRequest.interval = 30000
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Each fix is written to the view model's latitude and longitude and moves the camera
        // there at zoom 16.
        val mLocationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult != null) {
                    mViewModel. latitude=locationResult.lastHWLocation.latitude
                    mViewModel.longitude = locationResult.lastHWLocation.longitude
                    hMap?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(mViewModel.latitude, mViewModel.longitude), 16f
                        )
                    )
                }
            }
        }
        locationCallback = mLocationCallback
        // Updates are delivered on the main looper, so the callback may touch the map and views
        // directly.
        val locationTask = fusedLocationProviderClient.requestLocationUpdates(
            mLocationRequest,
            mLocationCallback,
            Looper.getMainLooper()
        )
        // A failed request only shows a toast; no retry is made.
        locationTask
            .addOnSuccessListener { }
            .addOnFailureListener { ToastUtil.show(this, "未定位成功,请先开启定位服务") }
    }

    /**
     * The AMap path: the map is taken from the view and the zoom buttons are turned off, and
     * location is started only if one of two stored flags is set.
     */
    private fun initAmap(savedInstanceState: Bundle?) {
        mapView = mViewBinding.map
        if (aMap == null) {
            aMap = mapView!!.map
        }
        mapView!!.onCreate(savedInstanceState)

        val mUiSettings: UiSettings? = aMap?.uiSettings
        mUiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)//隐藏logo

        // The "sp_bottom" flag is read only when "sp_top" is false, so either one being true turns
        // location on.
        var isLocateEnabled = SpHelper.getBoolean(this, "sp_top")!!;

        if (!isLocateEnabled){
            isLocateEnabled = SpHelper.getBoolean(this, "sp_bottom")!!;
        }

        if (isLocateEnabled) {
            startLocation()
        }
    }
    /**
     * It turns on AMap's my-location layer, zooms to 15 and starts LocService on the main looper;
     * onStop calls stopAmap on that same service.
     */
    private fun  startLocation() {
        locService=LocService(context, Looper.getMainLooper());
        myLocationStyle=MyLocationStyle()
        myLocationStyle?.showMyLocation(true);
        myLocationStyle?.myLocationType(0);
        aMap?.isMyLocationEnabled = true; // 可触发定位并显示定位层
        aMap?.myLocationStyle = myLocationStyle;
        aMap?.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(15F))
        locService?.startAmap();
    }

    /**
     * Called once getMapAsync in initMap has the map ready; it keeps the map in hMap so that later
     * location results can move the camera.
     */
    override fun onMapReady(map: HuaweiMap?) {
        LogFacade.broadcaster.setTag("MapTest").verbose("Map is ready")
        hMap = map

        if (map != null) {
            map.isMyLocationEnabled = true
            // Set the my-location button to be visible on the map.
            map.uiSettings.isMyLocationButtonEnabled = true
            map.mapType=HuaweiMap.MAP_TYPE_NORMAL
            // The camera starts at the last fix, or 0,0 before any, until the next location
            // result moves it.
            hMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(mViewModel.latitude, mViewModel.longitude),
                        16f
                    )
                )
        }
    }

    /**
     * The setup order matters: the binding gets this page and lifecycle owner, one map is chosen,
     * the planning observer is set, and history is loaded before both lists get their adapters.
     */
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)

        // 绑定  并绑定View和ViewModel生命周期
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this

        showInterstitialAd("interstitial_ad_home_tab") { }

        // The Huawei map is used only when both the ad switch is on and the channel is "huawei";
        // any other mix falls back to AMap.
        if (AdManager.isAdEnabled() && DeviceUtil.getChannel(requireContext()) == "huawei"){
            initMap(savedInstanceState)
        }else {
            initAmap(savedInstanceState)
        }

        // The observed value is ignored; any change just redraws the whole result list.
        mViewModel.changeFlag.observe(this) {
            planningAdapter.notifyDataSetChanged()
        }
        // Each stored bean is copied into a plain HistoryPlanning with the same four fields;
        // onResume repeats this same load.
        val historyPlanningBeanList =
            LitePal.findAll(com.velnerel.timebus.data.bean.HistoryPlanningBean::class.java)
        val historyPlanningArrayList = ArrayList<HistoryPlanning>()
        historyPlanningBeanList.forEach {
            historyPlanningArrayList.add(
                HistoryPlanning(
                    it.stasta,
                    it.endsta,
                    it.staimlgn,
                    it.endimlgn
                )
            )
        }
        historyPlanningList = historyPlanningArrayList
        // The history panel is hidden when nothing is stored, so an empty strip is never shown.
        if (historyPlanningList.isEmpty()) mViewBinding. llHistory.visibility =
            View.GONE
        else mViewBinding. llHistory.visibility = View.VISIBLE

        mViewBinding.recyclerViewPlanning.also {
            it.adapter = planningAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
        }
        mViewBinding.recyclerViewHistory.also {
            it.adapter = historyPlanningAdapter
            // History pairs scroll sideways, while results scroll vertically.
            it.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = RecyclerView.HORIZONTAL
            }
        }

        // The swap uses temporaries so that both the names and the coordinate strings change
        // places together; for start A and end B, the start becomes B and the end becomes A.
        mViewBinding.btnChange.setOnClickListener {

            // The check is on the shown text, not on the shared variables, so it passes only when
            // both fields show a value.
            if (mViewBinding.tvStart.text != "" && mViewBinding.tvEnd.text != "") {
                val stastaTemp= stasta
                val staimlgnTemp= staimlgn
                stasta = endsta
                endsta=stastaTemp
                staimlgn = endimlgn
                endimlgn=staimlgnTemp

                mViewBinding.tvStart.text = stasta
                mViewBinding.tvEnd.text = endsta
            } else {
                ToastUtil.show(this, "请选择起点和终点")
            }
        }
        // Every stored history row is deleted from the database, not only the shown ones.
        mViewBinding.llClear.setOnClickListener {
            LitePal.deleteAll(com.velnerel.timebus.data.bean.HistoryPlanningBean::class.java)
            mViewBinding.llHistory.visibility = View.GONE
            historyPlanningAdapter.notifyDataSetChanged()
        }
        // Both branches below do the same thing: check that both names are set, hide history,
        // request routes, and save the pair if it is new; with interstitials on, this runs only
        // after the ad is closed.
        mViewBinding.btnQuire.setOnClickListener {
            logInfo("aaa cityName = $cityName")
            logInfo("aaa cityId = $cityId")
            if (AdManager.isInterstitialEnabled()) {
                showInterstitialAd("interstitial_ad_home", mAdCallbackClosed = {
                    if (stasta != "" && endsta != "") {
                        mViewBinding.llHistory.visibility = View.GONE
                        mViewModel.requestRoutePlanningApi()
                        // Duplicates are found by start and end name only, so A→B is saved once
                        // however often it is queried, while B→A counts as a new pair.
                        val historyPlannings =
                            LitePal.where("stasta = ? and endsta = ?", stasta, endsta)
                                .find(com.velnerel.timebus.data.bean.HistoryPlanningBean::class.java)
                        if (historyPlannings.isEmpty()) {
                            HistoryPlanningBean(
                                stasta,
                                endsta,
                                staimlgn,
                                endimlgn
                            ).save()
                        }
                    } else {
                        ToastUtil.show(this, "起点和终点不能为空")
                    }
                })
            } else {
                // This is the same path as the ad callback above, run at once when interstitials
                // are off.
                if (stasta != "" && endsta != "") {
                    mViewBinding.llHistory.visibility = View.GONE
                    mViewModel.requestRoutePlanningApi()
                    val historyPlannings = LitePal.where("stasta = ? and endsta = ?", stasta, endsta)
                        .find(com.velnerel.timebus.data.bean.HistoryPlanningBean::class.java)
                    if (historyPlannings.isEmpty()) {
                        HistoryPlanningBean(stasta, endsta, staimlgn, endimlgn).save()
                    }
                } else {
                    ToastUtil.show(this, "起点和终点不能为空")
                }
            }
        }
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun onClickBack(view: View) {
        onToolbarBackPress()
    }

    /**
     * The flag is stored before InputFragment opens so that it is set when that screen starts.
     */
    fun onClickInput(isEndFlag: Boolean) {
        endFlag = isEndFlag
        InputFragment.start(this)
    }

    inner class HistoryPlanningViewHolder(val binding: ItemHisPlanningBinding) : RecyclerView.ViewHolder(binding.root)
    inner class PlanningViewHolder(val binding: ItemPlanningBinding) : RecyclerView.ViewHolder(binding.root)

    inner class WayViewHolder(val binding: ItemWayBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * The start and end text is reset from the shared variables here, so values set while this
     * screen was hidden appear on return.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        mViewBinding.tvStart.text = stasta
        mViewBinding.tvEnd.text = endsta
        /**
         * The flag is cleared only when the ad is closed, so it stays set until then.
         */
        if (showAd) {
            showInterstitialAd("reward_ad_transfer_back", mAdCallbackClosed = {
                showAd = false
            })
        }
        /**
         * History is reloaded on each resume, so pairs saved by a query appear the next time the
         * screen comes back.
         */
        val historyPlanningBeanList =
            LitePal.findAll(com.velnerel.timebus.data.bean.HistoryPlanningBean::class.java)
        val historyPlanningArrayList = ArrayList<HistoryPlanning>()
        historyPlanningBeanList.forEach {
            historyPlanningArrayList.add(
                HistoryPlanning(
                    it.stasta,
                    it.endsta,
                    it.staimlgn,
                    it.endimlgn
                )
            )
        }
        historyPlanningList = historyPlanningArrayList
        historyPlanningAdapter.notifyDataSetChanged()
        if (historyPlanningList.isEmpty()) mViewBinding. llHistory.visibility =
            View.GONE
        else mViewBinding. llHistory.visibility = View.VISIBLE
    }

    /**
     * These forward the fragment lifecycle to the AMap view, when it is the map in use; onDestroy
     * otherwise ends the Huawei map and its location updates.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null mapView means the Huawei path was taken, so map1 is destroyed instead.
        if (mapView != null) mapView?.onDestroy() else mViewBinding.map1.onDestroy()
        // The callback is set only in initMap, so on the AMap path no removal is tried.
        locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // This stops the AMap location service started in startLocation; on the Huawei path
        // locService stays null and nothing happens.
        locService?.stopAmap()
    }
    /**
     * It counts the entries whose stype is "3"; for stypes "1", "3", "3" it returns 2, the number
     * shown before the 站 label in each row.
     */
    fun getAllVarSta(lineInfo: List<LineInfo>): Int {
        var count = 0
        lineInfo.forEach {
            if (it.stype == "3") count++
        }
        return count
    }
}

/**
 * Set by onClickInput before InputFragment opens.
 */
var endFlag = false

/**
 * Set when a result row is tapped, before PlanningAmapFragment starts; reading it before any tap
 * throws.
 */
lateinit var currentPlanning: Planning

/**
 * The shared start name is written by history taps, the swap and other screens. An empty string
 * counts as unset in the query checks.
 */
var stasta = ""

var staimlgn = ""

var endsta = ""

var endimlgn = ""

/**
 * When this is true at onResume, an ad is shown and the flag is cleared once it closes.
 */
var showAd = false
