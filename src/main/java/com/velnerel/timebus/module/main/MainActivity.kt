/*
 * Hosts the home tabs. On creation it registers itself as the view model's action and builds the
 * tab host once. A change to tab 0, 1 or 2 shows an interstitial ad. A click on the already
 * selected tab posts a TabDoubleClickEvent. changeTab, called from the view model, switches the
 * selected tab. start launches the activity with clear-top and single-top flags.
 */
package com.velnerel.timebus.module.main

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import android.view.View
import adhelper.InterstitialAdHelper
import org.greenrobot.eventbus.EventBus
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.module.main.AhzyMainActivity
import com.velnerel.timebus.data.event.TabDoubleClickEvent
import com.valroto.gjchuxing.databinding.FragmentTabHomeBinding
import com.velnerel.timebus.widget.tab.HomeLocationedTabBuild
import tab.TabBuild
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AhzyMainActivity<FragmentTabHomeBinding, HomeTabViewModel>(), HomeTabViewModel.ViewModelAction {

    override val mViewModel: HomeTabViewModel by viewModel()

    private var mHomeLocationedTabBuild: HomeLocationedTabBuild? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this
        // This must be set before any ChangeTabEvent arrives, or the view model has no action to
        // forward tab positions to.
        mViewModel.setViewModelAction(this)
        initTab()
    }

    private fun initTab() {
        // The null check keeps the tab host from being built a second time if initTab runs again.
        if (mHomeLocationedTabBuild == null) {
            mHomeLocationedTabBuild = HomeLocationedTabBuild(
                mViewBinding.tabhost,
                supportFragmentManager,
                this,
            ).apply {
                buildTab()
                setOnTabChangeListener { tabId ->
                    val onAdFailed = when (tabId) {
                        "0" -> {
                            { }
                        }

                        "1" -> {
                            { }
                        }

                        "2" -> {
                            { }
                        }

                        else -> return@setOnTabChangeListener
                    }

                    showInterstitialAd(
                        "interstitial_ad_home", mAdCallbackFailed = onAdFailed
                    )
                }

                setOnTabClickListener(object : TabBuild.OnTabClickListener {
                    override fun onTabClick(view: View?, index: Int) {
                        // Only a click on the tab that is already current counts as a double
                        // click. A click on any other tab posts nothing here.
                        if (mViewBinding.tabhost.currentTab == index) {
                            //在当前tab上，双击，事件
                            EventBus.getDefault().post(
                                TabDoubleClickEvent(
                                    index
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    // The closed callback is forwarded to the ad; a failed load runs the failed one, and the
    // closed one too when successWhenLoadFail
    fun showInterstitialAd(
        adSwitch: String,
        mAdCallbackClosed: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = false,
        mAdCallbackFailed: (() -> Unit)? = null
    ) {
        // The first callback given to the helper is an empty lambda, so whatever event it covers
        // does nothing here.
        InterstitialAdHelper.show(this, adSwitch, { }, {
            mAdCallbackFailed?.invoke()
            if (successWhenLoadFail) mAdCallbackClosed?.invoke()
        }, { mAdCallbackClosed?.invoke() })
    }

    override fun changeTab(position: Int) {
        mViewBinding.tabhost.currentTab = position
    }

    companion object {
        fun start(any: Any) {
            ActivityLauncher(any).apply {
                // 添加启动Flags
                flags = FLAG_ACTIVITY_CLEAR_TOP or
                        FLAG_ACTIVITY_SINGLE_TOP
            }.startActivity(MainActivity::class.java, null)
        }
    }
}
