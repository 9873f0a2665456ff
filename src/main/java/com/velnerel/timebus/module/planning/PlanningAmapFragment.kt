/*
 * Shows one transit plan from currentPlanning on an AMap map and as a list of ride segments. In
 * onActivityCreated, getViaLine folds the plan's steps into Line rows and collects the stop names
 * that later filter each real-time bus drawn on the map. One bus-line request is then made per
 * segment of the "→"-separated title. The view model answers through two callbacks:
 * callBackBusResult draws the filtered line, and addNeedLuXianData stores line details that rows
 * look up by line number for direction text and for the favourite toggle saved through
 * BusCollectDao. The MapView receives the fragment's lifecycle calls, and location runs through
 * one LocService that onStop stops.
 */
package com.velnerel.timebus.module.planning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityLauncher
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.MyLocationStyle
import com.velnerel.timebus.R
import com.velnerel.timebus.data.bean.LineInfo
import com.velnerel.timebus.data.database.RoomManager
import com.velnerel.timebus.data.database.dao.BusCollectDao
import com.velnerel.timebus.data.database.table.BusCollect
import com.velnerel.timebus.data.net.response.rtbus.RtBus
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.ActivityPlanningBinding
import com.velnerel.timebus.databinding.ItemStaListBinding
import com.velnerel.timebus.databinding.ItemStationBinding
import com.velnerel.timebus.databinding.ItemViaStaBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.util.LocService
import com.velnerel.timebus.util.overlay.BusLineOverlay
import prefs.SpHelper
import toast.ToastUtil
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogFacade
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import statusbar.StatusBarHelper

/**
 * Serves as the view model's callback target through ViewModelAction and as the map's camera
 * listener, which initAmap registers.
 */
class PlanningAmapFragment : MYBaseFragment<ActivityPlanningBinding, PlanningAmapViewModel>(),
    PlanningAmapViewModel.ViewModelAction, AMap.OnCameraChangeListener {

    private var mapView: MapView? = null
    private var aMap: AMap? = null
    private var mOtherId: String? = null
    /**
     * Total ride minutes and kilometres parsed from the plan, plus the count of stype 3 steps.
     * onBindViewHolder splits the first two across rows in proportion to each row's share of the
     * third.
     */
    var xydurtime: Float = 0f
    var xcdist: Float = 0f
    var allVarSta: Float = 0f
    /**
     * originalMarginTop is read from the scroll view before its scroll listener changes anything,
     * and is restored when a row collapses. newMarginTop, in pixels, is applied when a row
     * expands.
     */
    var originalMarginTop = 0
    var newMarginTop = 300

    /**
     * Fetched from the RoomManager singleton on first use; the delete, save and query helpers all
     * go through it.
     */
    val busCollectDao: BusCollectDao by lazy { RoomManager.getInstance().busCollectDaoDao }

    /**
     * Koin builds the view model with this fragment's arguments as its parameter.
     */
    override val mViewModel: PlanningAmapViewModel by viewModel<PlanningAmapViewModel> {
        parametersOf(arguments)
    }

    companion object {

        fun start(any: Any) {
            // Launches with request code 1101, so the caller can match the RESULT_OK that
            // onBackFinish sets.
            ActivityLauncher(any).apply { requestCode = 1101 }
                .startFragment(PlanningAmapFragment::class.java)
        }

        /** LocationDispatcher(fragment, 0)'s fix: handled as the fragment's own AMap location listener. */
        fun onAmapLocation(fragment: PlanningAmapFragment, location: AMapLocation?) {
            fragment.mAMapLocationListener.onLocationChanged(location)
        }
    }

    /**
     * A null location is ignored. On success a toast appears only when a non-empty city came back;
     * any other error code shows the failure toast.
     */
    private val mAMapLocationListener = AMapLocationListener { amapLocation: AMapLocation? ->
        amapLocation?.let {
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                if (it.city != null && it.city != "") {
                    ToastUtil.show(this, "定位成功!")
                }
            } else {
                ToastUtil.show(this, "定位失败!")
            }
        }
    }

    /**
     * Sets RESULT_OK with an empty Bundle of extras and finishes the host activity. If the
     * activity is gone or already finishing, it only logs. The interstitial is requested in both
     * cases, with an empty close callback.
     */
    fun onBackFinish(view: View) {
        val result = Bundle()

        val activity = activity
        if (activity == null || activity.isFinishing) {
            LogFacade.broadcaster.debug("IntentUtils activity is null or is finishing")
        } else {
            val intent = Intent()
            intent.putExtras(result)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        showInterstitialAd("interstitial_ad_real_bus_amap_back", mAdCallbackClosed = {

        })

    }


    /**
     * Title segments split on "→". Index i is read as the title of stationAdapter row i, so rows
     * and segments are expected to match one to one.
     */
    lateinit var lineInfo: List<String>
    /**
     * Rows built by getViaLine. It must be set before stationAdapter is attached, since
     * getItemCount and onBindViewHolder read it.
     */
    lateinit var varLineList: List<Line>


    override fun callBackBusResult(rtBus: RtBus?) {
        rtBus?.let {
            addAmapLineOrBus(it)
        }

    }

    /**
     * Holds the name of every stype 1, 3 and 4 step seen by getViaLine. It is only ever appended
     * to, and addAmapLineOrBus keeps only stations whose name appears here.
     */
    private val allVarStaList = ArrayList<String>()


    /**
     * Trims the response's station list in place to the plan's own stops, then draws it. For
     * example, stations A, B, C, D with allVarStaList holding B and C leave B, C. The filtered
     * copy is made before clear() because both refer to the same list. With no returl_list or no
     * stations, nothing is trimmed.
     */
    private fun addAmapLineOrBus(
        rtBus: RtBus
    ) {
        val stations = rtBus.returl_list?.stations
        val filteredList = if (rtBus.returl_list != null && stations != null) {
            stations.filter { it.bus_staname in allVarStaList }
        } else null


        rtBus.returl_list?.stations?.let {
            it.clear()
            filteredList?.let { list ->
                it.addAll(list)
            }
        }

        // A new overlay is made for each response: it is cleared, drawn, and then the camera is
        // fitted to its span.
        val overlay =
            BusLineOverlay(getContext(), aMap, rtBus)
        overlay.removeFromMap()
        overlay.addToRealBusMap()
        overlay.zoomRealTimeToSpan()
    }


    /**
     * The MapView gets the saved state in onCreate before its map is configured. The lifecycle
     * forwards further down dereference mapView with !!, so they rely on it being set here.
     */
    private fun initAmap(savedInstanceState: Bundle?) {

        mapView = mViewBinding.map

        if (aMap == null) {
            aMap = mapView!!.map
        }
        mapView!!.onCreate(savedInstanceState)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        aMap?.addOnCameraChangeListener(this@PlanningAmapFragment)
        // Location starts automatically when either the "sp_top" or the "sp_bottom" preference is
        // true; a key never written reads as false.
        val top = SpHelper.getBoolean(this, "sp_top")!!
        if (top || SpHelper.getBoolean(this, "sp_bottom")!!) {
            startLocation()
        }
    }

    @RequiresApi(26)
    private fun isCurrentTimeBetween(startTimeStr: String, endTimeStr: String): Boolean {
        val startTime = LocalTime.parse(startTimeStr)
        val endTime = LocalTime.parse(endTimeStr)
        val currentTime = LocalTime.now()
        return !currentTime.isBefore(startTime) && !currentTime.isAfter(endTime)
    }


    /**
     * Folds the plan steps into Line rows, with circleNum as the index of the row being filled.
     * Each stype 2 step puts its msg into the current row's down and opens a blank row; only the
     * first stype 2 instead opens a row whose first constructor argument is its msg. Stype 1, 3
     * and 4 fill upStep, varSta and downStep and record the name in allVarStaList. The first step
     * must be stype 2, or list[circleNum] reaches index -1.
     */
    fun getViaLine(lineInfo: List<LineInfo>): List<Line> {

        var circleNum = -1
        var viaCount = 0

        val list = mutableListOf<Line>()
        lineInfo.forEachIndexed { index, step ->
            when (step.stype) {
                "1" -> {
                    step.staname?.let {
                        allVarStaList.add(it)
                    }

                    list[circleNum].upStep=step.staname
                }
                "2" -> {
                    viaCount++
                    if (viaCount % 2 == 0) {
                        list[circleNum].down=step.msg
                        list.add(Line("","",arrayListOf(),"",""))
                    } else {

                        if (circleNum > -1) {
                            list[circleNum].down=(step.msg)
                            list.add(Line("","",arrayListOf(),"",""))


                        }else{ list.add(Line(step.msg,"",arrayListOf(),"",""))}
                    }
                    circleNum++

                }
                "3" -> {
                    step.staname?.let {
                        allVarStaList.add(it)
                    }
                    list[circleNum].varSta.add(step.staname)
                }
                "4" -> {
                    step.staname?.let {
                        allVarStaList.add(it)
                    }
                    list[circleNum].downStep=step.staname
                }
            }
        }
        // The last stype 2 always leaves a blank trailing row, dropped here; with no stype 2 at
        // all, the index is -1. Trace: stypes 2,1,3,3,4,2 give row 0 with the first msg, upStep,
        // two varSta entries, downStep, and the second msg as down, plus blank row 1, which is
        // removed.
        list.removeAt(list.size-1)


        return list
    }

    /**
     * Counts only stype 3 steps, the same steps getViaLine puts into varSta, so a row's varSta
     * size divided by this count is that row's share of all passed stops.
     */
    fun getAllVarSta(lineInfo: List<LineInfo>): Float {
        return lineInfo.count { it.stype == "3" }.toFloat()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarHelper.setTranslucent(activity)
        StatusBarHelper.setLightMode(activity)

        mViewModel.setViewModelAction(this)
        showAd = true

        mViewBinding.page=this
        mViewBinding.viewModel=mViewModel
        mViewBinding.lifecycleOwner = this


        // getViaLine runs before the bus-line requests, so allVarStaList is already filled when
        // callBackBusResult filters stations.
        varLineList = getViaLine(currentPlanning.lineinfo)
        allVarSta = getAllVarSta(currentPlanning.lineinfo)
        initAmap(savedInstanceState)

        lineInfo = currentPlanning.xytitle.split("→")
        // For example "35分钟" becomes 35.0 and "12.4km" becomes 12.4; any other leftover text makes
        // toFloat throw NumberFormatException.
        xydurtime = currentPlanning.xydurtime.replace("分钟", "").toFloat()
        xcdist = currentPlanning.xcdist.replace("km", "").toFloat()

        // One request per title segment, with "轨道交通" removed. luXianOf strips the same text so
        // responses can be matched back to rows.
        lineInfo.forEach {
            mViewModel.requestBusLineApi(it.replace("轨道交通", ""))


        }

        val layoutParams =
            mViewBinding. scrollView.layoutParams as ViewGroup.MarginLayoutParams
        originalMarginTop = layoutParams.topMargin


        // scrollY is the absolute scroll offset, and it is subtracted from the margin currently in
        // place, with a floor of 250 px. Example: margin 600 and scrollY 100 give 500; a following
        // callback at scrollY 120 then gives 380.
        mViewBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 获取当前的上边距

            val scrollView =  mViewBinding. scrollView

            val currentMarginTop = (scrollView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            val layoutParams =
                scrollView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = (currentMarginTop - scrollY).coerceAtLeast(250)
            scrollView.layoutParams = layoutParams
        }

        mViewBinding.tvXydurtime.text = currentPlanning.xydurtime
        // lineinfo[1] is read as the boarding stop, so the plan needs at least two steps.
        mViewBinding.tvInfo.text =
            allVarSta.toInt().toString() + "站" + "•" + currentPlanning.xcprice + "•" + currentPlanning.lineinfo[1].staname + "上车"
        mViewBinding.tvRouteName.text = currentPlanning.xytitle

        mViewBinding.recyclerViewStation.apply {
            adapter = stationAdapter
            layoutManager = LinearLayoutManager(this@PlanningAmapFragment.context, LinearLayoutManager.VERTICAL, false)
            // Views of type 0 are not kept in the pool, so rows that return after scrolling get a
            // newly inflated holder from the pool path instead of a reused one.
            recycledViewPool.setMaxRecycledViews(0, 0)

        }

        mViewBinding.planningStartText.text = stasta
        mViewBinding.planningEndText.text = endsta


        showInterstitialAd("reward_ad_transfer_detail", mAdCallbackClosed = {
        })

    }


    override fun onCameraChange(cameraPosition: CameraPosition?) {

    }

    private var mcameZoomFinish = 0f

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        cameraPosition?.run {
            mcameZoomFinish = zoom
            // Example: a pinch that ends at 14.6 makes the next amapBig target 15.6.
            mBaseZoom = zoom

        }
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each of these lifecycle forwards dereferences mapView, which initAmap sets during
        // onActivityCreated.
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

    private var locService: LocService? = null


    override fun onStop() {
        super.onStop()

        // Only location stops here; the map itself is paused through onPause.
        locService?.stopAmap()
    }


    inner class ViaStaViewHolder(val binding: ItemViaStaBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * A single shared instance. Every row's via-stop list uses this same adapter, and whichever
     * row was expanded last decides its varSta.
     */
    private val viaStaAdapter by lazy {
        object : RecyclerView.Adapter<ViaStaViewHolder>() {

            val varSta: MutableList<String> = ArrayList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViaStaViewHolder {
                val binding = DataBindingUtil
                    .inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_via_sta,
                        parent,
                        false
                    )

                return ViaStaViewHolder(binding as ItemViaStaBinding)

            }

            override fun onBindViewHolder(holder: ViaStaViewHolder, position: Int) {

            }

            override fun getItemCount(): Int {
                return varSta.size
            }

        }
    }

    inner class StaListViewHolder(val binding: ItemStaListBinding) : RecyclerView.ViewHolder(binding.root)


    /** 经过的站点适配器 */
    private val staListAdapter by lazy {
        object : RecyclerView.Adapter<StaListViewHolder>() {

            /**
             * Filled with the tapped row's varSta on expand, calling toString() on each entry;
             * each entry binds to tvName.
             */
            val varSta: MutableList<String> = ArrayList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaListViewHolder {
                val binding = DataBindingUtil
                    .inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_sta_list,
                        parent,
                        false
                    )

                return StaListViewHolder(binding as ItemStaListBinding)
            }

            override fun onBindViewHolder(holder: StaListViewHolder, position: Int) {
                holder.binding.tvName.text = varSta[position]


            }

            override fun getItemCount(): Int {
                return varSta.size
            }

        }
    }


    inner class StationViewHolder(val binding: ItemStationBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Called by the view model for each matched line. The full refresh lets visible rows pick up
     * the direction text and collect state that depend on luXianOf.
     */
    override fun addNeedLuXianData(luXianBusRes: LuXianBusRes) {
        stationAdapter.addLuXian(luXianBusRes)
        stationAdapter.notifyDataSetChanged()
    }


    private val stationAdapter by lazy {
        object : RecyclerView.Adapter<StationViewHolder>() {

            /**
             * Entries are appended in the order the responses arrive, not in row order; a row finds
             * its line's entry by luXianOf.
             */
            val needLuXianData: MutableList<LuXianBusRes> = ArrayList()

            fun addLuXian(luXianBusRes: LuXianBusRes){
                needLuXianData.add(luXianBusRes)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder {
                val binding = DataBindingUtil
                    .inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.item_station,
                        parent,
                        false
                    )

                return StationViewHolder(binding as ItemStationBinding)
            }


            override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
                val binding = holder.binding
                val line = varLineList[position]
                // Inner lists get their adapter and layout manager only once per binding; later
                // binds of the same holder keep them.
                if (binding.recyclerViewViaSta.adapter == null){
                    binding.recyclerViewViaSta.apply {
                        adapter = viaStaAdapter
                        layoutManager = LinearLayoutManager(this@PlanningAmapFragment.context)
                        recycledViewPool.setMaxRecycledViews(0, 0)

                    }
                }

                if (binding.recyclerViewStaList.adapter == null) {
                    binding.recyclerViewStaList.apply {
                        adapter = staListAdapter
                        layoutManager = LinearLayoutManager(this@PlanningAmapFragment.context)
                        recycledViewPool.setMaxRecycledViews(0, 0)

                    }
                }

                // A rotation of 0 is treated as expanded. A click there collapses the row:
                // rotation 180, both lists hidden, planningIcon2 shown, originalMarginTop restored
                // and weights set to 8. Any other rotation refills both shared adapters from this
                // row and expands with newMarginTop and weights of 1.
                binding.llAll.setOnClickListener {
                    val rotation = binding.ivArrow.rotation
                    val isDefaultState = rotation == 0f
                    if (!isDefaultState) {
                        staListAdapter.varSta.clear()
                        line.varSta.forEach {
                            staListAdapter.varSta.add(it.toString())
                        }
                        viaStaAdapter.varSta.clear()
                        line.varSta.forEach {
                            viaStaAdapter.varSta.add(it.toString())
                        }
                        staListAdapter.notifyDataSetChanged()
                        viaStaAdapter.notifyDataSetChanged()

                        binding.ivArrow.rotation = 0f
                        binding.recyclerViewViaSta.visibility = View.VISIBLE
                        binding.recyclerViewStaList.visibility = View.VISIBLE
                        binding.planningIcon2.visibility = View.GONE
                        mViewBinding. scrollView.updateTopMargin(newMarginTop)
                        binding.view1.updateWeight(1f)
                        binding.view2.updateWeight(1f)
                    } else {

                        binding.ivArrow.rotation = 180f
                        binding.recyclerViewViaSta.visibility = View.GONE
                        binding.recyclerViewStaList.visibility = View.GONE
                        binding.planningIcon2.visibility = View.VISIBLE
                        mViewBinding. scrollView.updateTopMargin(originalMarginTop)
                        binding.view1.updateWeight(8f)
                        binding.view2.updateWeight(8f)

                    }
                }


                binding.planningStartStaText.text = line.upStep
                binding.planningEndStaText.text = line.downStep
                val staNum = line.varSta.size
                // Float division gives the row's share. For example, xcdist 12 with 3 of 6 stops
                // gives "6.0". If allVarSta is 0, the share is Infinity or NaN, and that text is
                // shown.
                val busDis = String.format("%.1f",xcdist * (line.varSta.size / allVarSta))
                val busTime = String.format("%.1f",xydurtime * (line.varSta.size / allVarSta))

                binding.planningAllText.text = "乘坐${staNum}站（$busDis" + "公里|" + "${busTime}分钟）"
                binding.tvRouteName.text = lineInfo[position]
                // Reads the favourite state on lifecycleScope. Until a response has matched this
                // row, the lookup id is null.
                lifecycleScope.launch {
                    binding.clickCollect.isChecked = queryBusCollect(lineInfo[position])
                }
                // Unchecking deletes by the row's title segment. Checking saves only if luXianOf
                // finds the line's response.
                binding.clickCollect.setOnCheckedChangeListener { buttonView, isChecked ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (!isChecked) {
                            deleteBusCollect(lineInfo[position])
                        } else {
                            val luXian = luXianOf(lineInfo[position])
                            if (luXian != null) {
                                saveBusCollect(luXian)
                            }

                        }

                    }
                }
                // The direction text is set only once the response for this row's line exists.
                luXianOf(lineInfo[position])?.let {
                    binding.tvDirection.text = it.bus_endstan
                }
                // An empty up or down hides that step's icon, connector views and text.
                if (line.up==""){
                    binding.planningStepIcon1.visibility = View.GONE
                    binding.planningStepView11.visibility = View.GONE
                    binding.planningStepView12.visibility = View.GONE
                    binding.planningStepText1.visibility = View.GONE
                }else{
                    binding.planningStepText1.text = line.up
                }
                if (line.down==""){
                    binding.planningStepIcon2.visibility = View.GONE
                    binding.planningStepView2.visibility = View.GONE
                    binding.planningStepText2.visibility = View.GONE
                }else{
                    binding.planningStepText2.text = line.down
                }
            }

            override fun getItemCount(): Int {

                return varLineList.size
            }

        }
    }

    suspend fun deleteBusCollect(name: String) {
        busCollectDao.deleteByName(name)

    }

    // 保存
    suspend fun saveBusCollect(res: LuXianBusRes) {
        val bus: List<BusCollect> = busCollectDao.findAllCollectByLine(res.bus_linestrid)
        if (bus.isEmpty()) {
            BusCollect(
                res.bus_endstan,
                res.bus_stastan,
                res.bus_linestrid!!,
                res.bus_linenum,
                res.bus_staname
            ).apply {
                busCollectDao.addBusCollect(this)
            }
        }

    }

    /**
     * True when any record shares the line id of the matched response.
     */
    suspend fun queryBusCollect(name: String): Boolean {
        return busCollectDao.findAllCollectByLine(luXianOf(name)?.bus_linestrid).isNotEmpty()

    }

    /** The matched line of a title segment, once its response has arrived. */
    private fun luXianOf(name: String): LuXianBusRes? =
        stationAdapter.needLuXianData.firstOrNull { it.bus_linenum == name.replace("轨道交通", "") }


    /**
     * Zoom buttons step from this value, clamped to the range 10 to 20. It follows the camera's zoom
     * after each camera change (gestures, the zoom to 15 in startLocation, the overlay's span).
     */
    private var mBaseZoom = 10f

    /**
     * 放大
     */
    fun amapBig(view: View) {
        // Example: 19.5 steps to 20.5 and is clamped to 20.
        mBaseZoom += 1
        if (mBaseZoom > 20) {
            mBaseZoom = 20f
        }
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(mBaseZoom))
    }

    /**
     * 缩小
     */
    fun amapSmall(view: View) {
        // Example: 11 steps to 10, while 10.4 steps to 9.4 and is clamped to 10.
        mBaseZoom += -1
        if (mBaseZoom < 10) {
            mBaseZoom = 10f
        }

        aMap?.animateCamera(CameraUpdateFactory.zoomTo(mBaseZoom))

    }

    private var myLocationStyle: MyLocationStyle? = null

    /**
     * A click goes through startLocation, which restarts location and zooms the camera to 15.
     */
    fun traffic(view: View) {

        startLocation()
    }


    //开启连续定位
    private fun startLocation() {
        // The first call creates the LocService and later calls start the same one again, so
        // onStop stops the only one.
        locService = locService ?: LocService(context, Looper.getMainLooper())
        // A new style is built on every call and handed to the map while the my-location layer is
        // enabled.
        myLocationStyle = MyLocationStyle()
        myLocationStyle!!.showMyLocation(true) //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle?.myLocationType(0)
        aMap?.isMyLocationEnabled = true // 更改地图的状态
        aMap?.myLocationStyle = myLocationStyle
        aMap?.animateCamera(CameraUpdateFactory.zoomTo(15f))
        locService?.startAmap()

    }


    /**
     * 更新视图的上边距
     * @param margin 上边距，以像素为单位
     */
    private fun View.updateTopMargin(margin: Int) {
        // The cast requires the parent to supply MarginLayoutParams. Assigning layoutParams back
        // makes the view lay out again with the new margin.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = margin
        this.layoutParams = layoutParams
    }

    /**
     * The cast requires a LinearLayout parent. Assigning layoutParams back makes the parent lay
     * out again with the new weight.
     */
    private fun View.updateWeight(value: Float) {
        // 确保传入的 View 的 LayoutParams 是 LinearLayout.LayoutParams 类型
        val layoutParams = this.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = value
        // 更新 LayoutParams
        this.layoutParams = layoutParams
    }
}
