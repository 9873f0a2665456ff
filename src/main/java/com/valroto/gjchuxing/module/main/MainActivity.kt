/*
 * Main screen with tabs. On creation it registers as the view model's tab listener, builds the tab
 * manager once and stores a default weather region if none is saved. Every tab switch to ids "0"
 * to "3" shows a home-tab interstitial. Tab "2" can also open a tools dialog that offers ad
 * removal or VIP. After a successful ad purchase, AdClosedResultCallback and AdPrefDismissAction
 * store the ad flag and close that dialog.
 */
package com.valroto.gjchuxing.module.main

import android.os.Bundle
import android.widget.TabHost
import ad.InterstitialHelper
import com.welsalia.common.DeviceUtil
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AdManager
import com.rainy.dialog.bindDialog
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.bean.Region
import com.valroto.gjchuxing.databinding.DialogToolsBinding
import com.valroto.gjchuxing.databinding.FragmentTabHomeBinding
import com.valroto.gjchuxing.module.weather.WeatherHelper
import prefs.SpHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import tab.TabManager

class MainActivity : AhzyMainActivity<FragmentTabHomeBinding, HomeTabViewModel>(), HomeTabViewModel.TabChangeListener {

    private val viewModel by viewModel<HomeTabViewModel>()

    override val mViewModel get() = viewModel

    private var tabManager: TabManager? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        // Registered here so that EventBus tab events forwarded by HomeTabViewModel.changeTab
        // reach this activity.
        viewModel.tabChangeListener = this
        // This guard stops a repeated onActivityCreated call from building the tabs and their
        // listeners a second time.
        if (tabManager == null) {
            tabManager = TabManager(mViewBinding.tabhost, supportFragmentManager, this, 0).apply {
                buildTab()
                setOnTabChangeListener(object : TabHost.OnTabChangeListener {
                    override fun onTabChanged(tabId: String?) {
                        // Ids "0" to "3" all show the same interstitial. Only "2" adds the dialog,
                        // and any other id does nothing.
                        when (tabId) {
                            "0" -> {
                                // show interstitial when switching to the first tab
                                showHomeTabInterstitialAd(this@MainActivity)
                            }
                            "1", "3" -> {
                                showHomeTabInterstitialAd(this@MainActivity)
                            }
                            "2" -> {
                                showHomeTabInterstitialAd(this@MainActivity)
                                // offer the ad / VIP dialog
                                if (AdManager.isAdEnabled() && !DeviceUtil.hasPermission(this@MainActivity)) {
                                    // The dialog opens only when ads are enabled and
                                    // DeviceUtil.hasPermission returns false for this activity.
                                    bindDialog<DialogToolsBinding> {
                                        layoutId = R.layout.dialog_tools
                                        // A dim amount of 0 leaves the screen behind the dialog
                                        // undimmed.
                                        dimAmount = 0f
                                        setWidthScale(0.8f)
                                        bindAction = { binding, dialog ->
                                            binding.ivClose.setOnClickListener {
                                                dialog?.dismiss()
                                            }
                                            binding.tvAd.setOnClickListener {
                                                // this@bindDialog is the dialog builder, which lets
                                                // AdPrefDismissAction reach the activity's
                                                // preferences. The flag is saved and the dialog
                                                // closed only on a true result.
                                                startBuyAhzyAd(
                                                    this@MainActivity,
                                                    AdClosedResultCallback(AdPrefDismissAction(this@bindDialog, dialog))
                                                )
                                            }
                                            binding.tvVip.setOnClickListener {
                                                startBuyVip(this@MainActivity)
                                            }
                                        }
                                    }.show(this@MainActivity)
                                }
                            }
                            else -> {}
                        }
                    }
                })
                // A no-op click handler, so tab clicks do their work only through the change
                // listener above.
                setOnTabClickListener { _, _ -> }
            }
        }

        // 默认北京的天气
        if (SpHelper.get(this, "region_list", null) == null) {
            // This check runs on every onActivityCreated, so a region list that is already saved
            // is never overwritten.
            WeatherHelper.saveRegion(Region.BJ)
        }
    }

    override fun changeTab(index: Int) {
        // TabHost ignores an index outside its tab range.
        mViewBinding.tabhost.currentTab = index
    }

    private fun showHomeTabInterstitialAd(activity: MainActivity) {
        // All tabs use the same placement key, and the three empty lambdas mean no outcome of the
        // interstitial leads to further work.
        InterstitialHelper.showInterstitial(
            activity,
            "interstitial_ad_home_tab",
            { },
            { },
            { }
        )
    }
}
