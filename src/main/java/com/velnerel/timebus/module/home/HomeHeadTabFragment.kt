/*
 * Home header fragment that switches to a translucent, light status bar once its activity is
 * created. It binds itself and its Koin-provided view model to the layout and registers as the
 * view model's action receiver. It then requests an interstitial ad with an empty completion
 * callback. The location listener is kept as a field so onStop can unregister that same instance
 * from the location service.
 */
package com.velnerel.timebus.module.home

import android.os.Bundle
import android.view.View
import com.velnerel.timebus.databinding.FragmentGoingUnlocationBinding
import com.velnerel.timebus.module.amapbus.LocationSwitchListener
import com.velnerel.timebus.module.base.MYBaseFragment
import com.velnerel.timebus.util.LocService
import statusbar.StatusBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeHeadTabFragment
    : MYBaseFragment<FragmentGoingUnlocationBinding, HomeHeadTabViewModel>(),
    HomeHeadTabViewModel.ViewModelAction {

    private var locService: LocService? = null

    private val viewModel: HomeHeadTabViewModel by viewModel()

    override val mViewModel: HomeHeadTabViewModel get() = viewModel

    override fun isSupportToolbar() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        mViewModel.setViewModelAction(this)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Lets LiveData bound in the layout refresh automatically while this fragment is active.
        mViewBinding.lifecycleOwner = this
        initTab()
        showInterstitialAd("interstitial_ad_home") { }
    }

    private fun initTab() {

    }

    fun onClickHeaderLocation(view: View) {

    }

    fun onClickBottomLocation(view: View) {

    }

    override fun onStart() {
        super.onStart()
    }

    // Only a successful fix (errorCode 0) with a non-empty city replaces the header title.
    private val mAMapLocationListener = LocationSwitchListener(this, 1)
    override fun onStop() {
        super.onStop()
        // Skipped entirely while locService is null.
        locService?.unregisterAmapListener(mAMapLocationListener)
    }
}
