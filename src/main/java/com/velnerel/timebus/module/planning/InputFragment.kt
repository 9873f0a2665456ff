/*
 * Runs the address-entry screen for route planning: a search box, a result list filled through
 * InputViewModel, a history list read from LitePal, and a map. onFragmentCreated uses Huawei Map
 * with HMS location when ads are enabled and the channel is "huawei"; otherwise it uses AMap. Each
 * lifecycle override forwards to whichever map view was set up, and it tells the two apart by
 * whether mapView is set. Both adapters read this fragment's lists directly and build its inner
 * view holders.
 */
package com.velnerel.timebus.module.planning

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.DeviceUtil
import com.welsalia.common.util.AdManager
import com.amap.api.maps.model.MyLocationStyle
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.velnerel.timebus.data.bean.HistoryAddress
import com.velnerel.timebus.data.bean.HistoryAddressBean
import com.velnerel.timebus.databinding.FragmentInputBinding
import com.velnerel.timebus.databinding.ItemInputBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.module.home.cityName
import com.velnerel.timebus.util.LocService
import prefs.SpHelper
import toast.ToastUtil
import logging.LogFacade
import statusbar.StatusBarHelper
import kotlin.Pair
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.litepal.LitePal

class InputFragment : MYBaseFragment<FragmentInputBinding, InputViewModel>(), OnMapReadyCallback {

    override val mViewModel: InputViewModel by viewModel()
    override fun isSupportToolbar(): Boolean = false

    override fun onClickBack(view: View) {
        onToolbarBackPress()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        // isHuawei can only become true when ads are enabled and the channel equals "huawei".
        // Every other case takes the AMap branch below.
        var isHuawei = false
        if (AdManager.isAdEnabled()) {
            isHuawei = DeviceUtil.getChannel(requireContext()) == "huawei"
        }
        var isVivo = false
        if (AdManager.isAdEnabled()) {
            isVivo = DeviceUtil.getChannel(requireContext()) == "vivo"
        }
        if (isHuawei) {
            val huaweiApiAvailability = HuaweiApiAvailability.getInstance()
            val resultCode =
                huaweiApiAvailability.isHuaweiMobileServicesAvailable(requireActivity())
            // When HMS is unavailable, an error dialog and a toast are shown, but initMap still
            // runs afterwards.
            if (resultCode != ConnectionResult.SUCCESS) {
                val dialog =
                    huaweiApiAvailability.getErrorDialog(
                        requireActivity(),
                        resultCode,
                        0
                    )
                dialog.show()
                ToastUtil.show(this, "huawei")
            }
            initMap(savedInstanceState)
        } else {
            initAmap(savedInstanceState)
        }
        if (endFlag) {
            mViewBinding.inputContentEt.hint = "请输入终点"
        }

        // History is loaded before the adapters are attached below, so the lateinit
        // historyAddressList is already set when HistoryAddressAdapter first reads it. The section
        // stays hidden while the table is empty.
        historyAddressList = LitePal.findAll(HistoryAddressBean::class.java).map {
            HistoryAddress(it.address, it.imlgn)
        }
        if (historyAddressList.isEmpty()) {
            mViewBinding.llHistory.visibility = View.GONE
        } else {
            mViewBinding.llHistory.visibility = View.VISIBLE
        }
        // Every emission, true or false, refreshes the result list. The button label then reflects
        // whether results exist, and the click handler below treats that label as its state.
        mViewModel.changeFlag.observe(this, Observer {
            inputAdapter.notifyDataSetChanged()
            if (mViewModel.mAddressData.isEmpty()) {
                mViewBinding.searchResultBtn.text = "搜索"
            } else {
                mViewBinding.searchResultBtn.text = "取消"
            }

        })
        with(mViewBinding) {
            recyclerViewSearch.adapter = inputAdapter
            recyclerViewSearch.layoutManager = LinearLayoutManager(requireContext())
            recyclerViewHistory.adapter = historyAdapter
            recyclerViewHistory.layoutManager = LinearLayoutManager(requireContext())
            // The two checks run in order. On "取消", the field and results are cleared first, so
            // the now-empty text fails the length check and no request is sent. On "搜索" with text
            // entered, a search for cityName starts and the history section is hidden.
            searchResultBtn.setOnClickListener {
                if (searchResultBtn.text == "取消") {
                    inputContentEt.setText("")
                    mViewModel.changeFlag.value = false
                    mViewModel.mAddressData.clear()
                    searchResultBtn.text = "搜索"
                    mViewBinding.llHistory.visibility = View.VISIBLE
                }
                if (inputContentEt.text.toString().length > 0) {
                    mViewModel.requestAddressApi(cityName, inputContentEt.text.toString())
                    mViewBinding.llHistory.visibility = View.GONE
                }
            }
            llClear.setOnClickListener {
                onClearHistoryClick(it)
            }
        }
        
        // 展示搜索历史原生广告
        showNativeAd("banner_history_ad", mViewBinding.adContainer)
    }

    /**
     * mapView is set only on the AMap path. The lifecycle overrides test mapView != null to choose
     * between it and the Huawei view mViewBinding.map.
     */
    private  var mapView: com.amap.api.maps.MapView? = null
    private var aMap: com.amap.api.maps.AMap? = null
    @SuppressLint("MissingPermission")
    private fun initAmap(savedInstanceState: Bundle?) {
        mapView = mViewBinding.map1
        if (aMap == null) {
            aMap = mapView!!.map
        }
        mapView!!.onCreate(savedInstanceState)
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoBottomMargin(-100)
        // Location starts only if "sp_top" or "sp_bottom" is true. "sp_bottom" is read only when
        // "sp_top" is false; a key never written reads as false.
        val isTop = SpHelper.getBoolean(this, "sp_top")!!
        if (isTop || SpHelper.getBoolean(this, "sp_bottom")!!) {
            startLocation()
        }
    }

    /**
     * Enables the AMap location dot with a 2000 ms interval in rotate mode, zooms to 15 and starts
     * LocService on the main looper. aMap must already be assigned by initAmap; otherwise the
     * null-safe calls do nothing.
     */
    private fun startLocation() {
        locService = LocService(context, Looper.getMainLooper())
        //初始化定位蓝点样式类myLocationStyle
        myLocationStyle = MyLocationStyle().apply {
            this.showMyLocation(true)
        }
        myLocationStyle?.interval(2000)
        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
        aMap?.isMyLocationEnabled = true
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.animateCamera(com.amap.api.maps.CameraUpdateFactory.zoomTo(15f))
        //启动定位
        locService?.startAmap()
    }

    private var locService: LocService? = null
    private var myLocationStyle: MyLocationStyle? = null

    /**
     * Restores the Huawei map view from the "MapViewBundleKey" bundle and requests the map
     * asynchronously; onMapReady receives it. It then asks for high-accuracy location updates
     * every 30000 ms on the main looper.
     */
    @SuppressLint("MissingPermission")
    private fun initMap(savedInstanceState: Bundle?) {
        LogFacade.broadcaster.setTag("initMap")
        LogFacade.broadcaster.verbose("Map is ready")
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        //1、初始化定位服务接口的实例
        fusedLocationProviderClient.apply {
            var mapViewBundle: Bundle? = null
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
            }
            mViewBinding.map.onCreate(mapViewBundle)
            mViewBinding.map.getMapAsync(this@InputFragment)
            //每隔30秒更新位置
            mLocationRequest.interval = 30000
            //设置优先级:选择高精度优先
            mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            //设置位置信息回调方法
            val mLocationCallback: LocationCallback = object : LocationCallback() {
                // A fix that arrives before onMapReady finds hMap null, so the coordinates are
                // only stored. onMapReady then centres the map on them.
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult != null) {
                        mViewModel.latitude = locationResult.lastHWLocation.latitude
                        mViewModel.longitude =
                            locationResult.lastHWLocation.longitude
                        hMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(mViewModel.latitude, mViewModel.longitude),16f
                            )
                        )
                    }
                }
            }
            // The callback is kept so that onDestroy can remove exactly this registration.
            locationCallback = mLocationCallback

            //开启设备定位功能
            requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.getMainLooper()
            )
                .addOnSuccessListener {
                }
                .addOnFailureListener {
                    // Only a failure to start updates is reported. The success listener does
                    // nothing.
                    ToastUtil.show(this@InputFragment, "未定位成功,请先开启定位服务")
                }
        }

    }

    private var hMap: HuaweiMap? = null
    private val mLocationRequest = LocationRequest()
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /** The Huawei location callback, removed at onDestroy; null on the AMap path. */
    private var locationCallback: LocationCallback? = null


    override fun onStart() {
        super.onStart()
        if (mapView == null) mViewBinding.map.onStart()

    }

    override fun onStop() {
        super.onStop()
        if (mapView == null) mViewBinding.map.onStop()
    }

    /**
     * The camera starts at the last fix, or (0.0, 0.0) before any, zoom 16, until the next
     * location result moves it.
     */
    override fun onMapReady(huaweiMap: HuaweiMap?) {
        LogFacade.broadcaster.setTag("MapTest")
        LogFacade.broadcaster.verbose("Map is ready")
        hMap = huaweiMap
        huaweiMap?.apply {
            isMyLocationEnabled = true
            uiSettings.isMyLocationButtonEnabled = true
            mapType = HuaweiMap.MAP_TYPE_NORMAL
            // 设定中心点坐标
            hMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(mViewModel.latitude, mViewModel.longitude),
                    16f
                )
            )
        }
    }

    /**
     * On the AMap path locationCallback stays null, so the lateinit fusedLocationProviderClient,
     * which is never set there, is not read. Reading it unset would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mapView != null) mapView?.onDestroy() else mViewBinding.map.onDestroy()
        locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
    }

    override fun onPause() {
        super.onPause()
        if (mapView != null) mapView?.onPause() else mViewBinding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (mapView != null) mapView?.onResume() else mViewBinding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mapView != null) mapView?.onSaveInstanceState(outState) else mViewBinding.map.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (mapView == null) mViewBinding.map.onLowMemory()
    }

    companion object {

        fun start(any: Any) {
            ActivityLauncher(any).startFragment(InputFragment::class.java)
        }

        /** The changeFlag observer's step that DispatchObserver(1) hands on: the value goes to the callback. */
        fun invokeObserver(value: Any?, callback: (Any?) -> Unit) {
            callback(value)
        }
    }

    /**
     * Deletes every HistoryAddressBean row, then also empties the in-memory list. This matters
     * because the history adapter reads historyAddressList and would otherwise still show the old
     * rows after the refresh.
     */
    private fun onClearHistoryClick(view: View) {
        LitePal.deleteAll(HistoryAddressBean::class.java)
        mViewBinding.llHistory.visibility = View.GONE
        historyAddressList = emptyList()
        historyAdapter.notifyDataSetChanged()
    }


    /**
     * Returns the half-open range of the first case-sensitive occurrence, or null when there is
     * none. For example, "abcabc" with "ca" gives (2, 4).
     */
    fun findSubstringStartEnd(input: String, substring: String): Pair<Int, Int>? {
        val startIndex = input.indexOf(substring)
        if (startIndex == -1) return null // 如果没有找到子串，返回null
        val endIndex = startIndex + substring.length
        return Pair(startIndex, endIndex)
    }

    /**
     * Both adapters are created on first access in onFragmentCreated. Each receives this fragment
     * so it can read the lists and build the inner holders.
     */
    private val inputAdapter: InputAddressAdapter by lazy { InputAddressAdapter(this) }
    private val historyAdapter: HistoryAddressAdapter by lazy { HistoryAddressAdapter(this) }
    /**
     * The list is replaced, never mutated: it is assigned from mapped LitePal rows on creation and
     * set to emptyList() when history is cleared.
     */
    lateinit var historyAddressList: List<HistoryAddress>

    /**
     * Both holders are inner classes, so they are created through a fragment instance, as the
     * adapters do. Each wraps an item_input binding.
     */
    inner class AddressViewHolder(val binding: ItemInputBinding) : RecyclerView.ViewHolder(binding.root)
    inner class HistoryViewHolder(val binding: ItemInputBinding) : RecyclerView.ViewHolder(binding.root)
}
