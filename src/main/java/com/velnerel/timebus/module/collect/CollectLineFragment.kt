/*
 * Lists the user's saved bus lines and opens a map view for a tapped line, which needs both a
 * matched city and a current position. On creation, init connects the view model's callbacks to
 * this fragment and starts location if fine-location permission is held. It also binds the list
 * adapter. A successful fix with a city name puts the city in the view, hands the coordinates to
 * the view model and then asks for the city list. callBackCityResult matches the list it is given
 * against the displayed city name. onResume observes the saved lines to fill the list, and onStop
 * shuts location down.
 */
package com.velnerel.timebus.module.collect

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.util.ActivityLauncher
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.velnerel.timebus.data.event.ChangeTabEvent
import com.velnerel.timebus.data.net.response.rtbus.CityList
import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes
import com.velnerel.timebus.databinding.FragmentCollectBinding
import com.velnerel.timebus.module.amapbus.BusAmapFragment
import com.velnerel.timebus.module.amapbus.luXianBusResBackup
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.module.planning.PlanningFragment
import com.velnerel.timebus.util.LocService
import me.jessyan.autosize.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.PermissionHelper
import statusbar.StatusBarHelper
import toast.ToastUtil

class CollectLineFragment :
    MYBaseFragment<FragmentCollectBinding, CollectLineViewModel>(),
    CollectLineViewModel.ViewModelAction {

    override val mViewModel by viewModel<CollectLineViewModel>()

    private var locService: LocService? = null

    fun onClickChenge(view: View) {
        // Posts a tab-change event with index 2; whoever receives the event decides what it does.
        EventBus.getDefault().post(ChangeTabEvent(2))
    }

    private fun locationCurrentPosition() {
        val hasLocationPermission = PermissionHelper.hasPermissions(
            requireContext(),
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        )

        // The service is created even without permission, so destoryLocation in onStop finds an
        // instance; without permission it is never registered or started.
        locService = LocService(context, Looper.getMainLooper())
        if (hasLocationPermission) {
            locService!!.registerAmapListener(mAMapLocationListener)
            locService!!.startAmap()
        }
    }

    private fun destoryLocation() {
        // Each !! throws if locationCurrentPosition has not yet run; the service is stopped, then
        // the listener removed, then the service destroyed.
        locService!!.stopAmap()
        locService!!.unregisterAmapListener(mAMapLocationListener)
        locService!!.destoryAmap()
    }

    override fun isSupportToolbar(): Boolean = false


    override fun onClickBack(view: View) {
        onToolbarBackPress()
    }



    @RequiresApi(Build.VERSION_CODES.O)
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)

        // Exposes this fragment to the layout's binding as page; the lifecycle owner lets LiveData
        // bound in the layout refresh the views.
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this

        init()
        showInterstitialAd("interstitial_ad_collect") {}
        // 加入native广告
        showNativeAd("banner_collect_ad", mViewBinding.adContainer)
    }

    fun onPlanning() {
        PlanningFragment.start(this)
    }

    override fun callBackCityResult(cityList: List<CityList>?) {
        // The label holds whatever city name the location listener last wrote; an empty label
        // gives a toast instead of a match.
        val mLocationCity = mViewBinding.cityName.text.toString()

        if (mLocationCity != "") {
            mViewModel.execute {
                // 匹配选择
                val matchingCity = cityList?.firstOrNull { it.city == mLocationCity }

                if (matchingCity != null) {
                    // 找到匹配的城市
                    mViewModel.city = matchingCity
                }
            }
        } else {
            ToastUtil.show(this, "定位城市为空！")
        }

    }

    /**
     * Lazy, so the first use in init creates the adapter with this fragment.
     */
    private val mAdapter by lazy { return@lazy CollectLineAdapter(this).apply {} }

    fun init() {
        mViewModel.setViewModelAction(this)

        // 获取定位位置后续数据才能加载
        locationCurrentPosition()

        mViewBinding.collectBusCollasp.layoutManager = LinearLayoutManager(context)
        mViewBinding.collectBusCollasp.adapter = mAdapter

        // These guards keep the !! reads below from throwing: city is set only after a list entry
        // matched the label, and latLng only after a fix.
        mAdapter.setOnItemClickListener { _, _, i ->
            if (mViewModel.city == null) {
                ToastUtil.show(this, "未获取到当前城市信息，请稍后再试")
                return@setOnItemClickListener
            }

            if (mViewModel.latLng == null) {
                ToastUtil.show(this, "未获取到当前位置信息，请稍后再试")
                return@setOnItemClickListener
            }

            // A null list ends the click without a message; i is the tapped position and is read
            // from the same LiveData value the adapter was given.
            val bc = mViewModel.busCollect.value?.get(i) ?: return@setOnItemClickListener
            val luXianBusRes = LuXianBusRes(
                bus_endstan = bc.bus_endstan,
                bus_stastan = bc.bus_stastan,
                bus_linestrid = bc.bus_linestrid,
                bus_linenum = bc.bus_linenum,
                bus_staname = bc.bus_staname,
            )

            // The built route is also stored in the module-level luXianBusResBackup before
            // navigating.
            luXianBusResBackup = luXianBusRes
            val city = mViewModel.city!!
            val latLng = mViewModel.latLng!!
            BusAmapFragment.start(this, luXianBusRes, city, latLng)
        }

    }

    override fun update() {
        // Redraws every row; the adapter's data itself changes only through setList in onResume.
        mAdapter.notifyDataSetChanged()
    }

    private val mAMapLocationListener =
        AMapLocationListener { loc ->
            if (loc != null) {
                // Null locations are ignored, and any error code other than success is only
                // logged.
                if (loc.errorCode == AMapLocation.LOCATION_SUCCESS) {

                    // 定位完成的回调信息
                    if (loc.city != null && loc.city != "") {
                        // 提取地址信息
                        ToastUtil.show(this@CollectLineFragment, "定位成功!")
                        mViewBinding.cityName.text = loc.city
                        val latlng = LatLng(loc.latitude, loc.longitude)
                        mViewModel.updateLatLng(latlng)
                    }

                    // A fix without a city name leaves latLng as an earlier fix set it; if none
                    // did, the city is not matched.
                    if (mViewModel.latLng == null) {
                        return@AMapLocationListener
                    }

                    // Runs on every successful fix once latLng is set, so each fix asks for the
                    // city list again.
                    mViewModel.requestCityApi()
                } else {
                    // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。

                    LogUtils.e(
                        "高德地图--location Error, ErrCode:"
                                + loc.errorCode + ", errInfo:"
                                + loc.errorInfo
                    )
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Removing the old observer first keeps repeated resumes from stacking observers that
        // would each call setList.
        mViewModel.busCollect.removeObservers(this)
        mViewModel.busCollect.observe(this) { list ->
            mViewBinding.llEmpty.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE

            mAdapter.setList(list)
        }
    }

    companion object {
        fun start(any: Any) {
            ActivityLauncher(any).startFragment(CollectLineFragment::class.java)
        }

        /** The busCollect observer's step that DispatchObserver(0) hands on: the value goes to the callback. */
        fun invokeWithArg(value: Any?, callback: (Any?) -> Unit) {
            callback(value)
        }
    }

    override fun onStop() {
        super.onStop()
        // Location is started only from init, so nothing in this fragment restarts it after this
        // stop.
        destoryLocation()
    }
}
