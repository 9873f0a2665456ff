/*
 * Base fragment that can pad its content below the status bar and offers helpers for interstitial,
 * native and rewarded ads. onViewCreated measures the status bar once and caches the height in
 * StatusBarHelper.statusBarHeight, where every fragment shares it, then applies it as top padding.
 * onActivityCreated sets light status-bar mode. The ad helpers check switch keys and pass the
 * caller's callbacks on to the ad helper classes.
 */
package com.velnerel.timebus.module.base

import adhelper.InterstitialAdHelper
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.common.topon.RewardAdHelper
import com.welsalia.common.util.AdManager
import com.anythink.nativead.api.ATNativeAdView
import com.velnerel.timebus.R
import nativead.NativeAdHelper
import statusbar.DensityUtils
import statusbar.DeviceUtils
import statusbar.StatusBarHelper
import java.lang.reflect.Field

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVMFragment<VB, VM>() {

    /**
     * Subclasses return true to get the translucent status bar and the top padding in
     * onViewCreated.
     */
    open fun isNeedPaddingTop(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNeedPaddingTop()) {
            StatusBarHelper.setTranslucent(requireActivity())
            // pads the paddingRoot child when present, otherwise the fragment's root view
            val paddingView = this.view?.let { it.findViewById<ViewGroup>(R.id.paddingRoot) ?: it }
            if (paddingView != null) {
                val context: Context = requireContext()
                // status bar height is read once from the system dimens and cached
                if (StatusBarHelper.statusBarHeight == -1) {
                    var instance: Any? = null
                    var field: Field? = null
                    try {
                        // The height resource id is read by reflection from the platform's
                        // internal dimen class; any failure here leaves field or instance null,
                        // and the code goes on to the fallback.
                        val dimenClass = Class.forName("com.android.internal.R\$dimen")
                        instance = dimenClass.newInstance()
                        // The large-status-bar dimen is tried first on devices that report one,
                        // with a fallback to the normal dimen when that field is missing.
                        if (DeviceUtils.hasLargeStatusBar()) {
                            try {
                                field = dimenClass.getField("status_bar_height_large")
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        if (field == null) {
                            field = dimenClass.getField("status_bar_height")
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (field != null && instance != null) {
                        try {
                            // The static field holds the resource id, which is converted to an Int
                            // through its string form before the pixel size is looked up.
                            val resId = field.get(instance).toString().toInt()
                            StatusBarHelper.statusBarHeight = context.resources.getDimensionPixelSize(resId)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // A missing or non-positive reading falls back to 25 dp.
                    if (StatusBarHelper.statusBarHeight <= 0) {
                        StatusBarHelper.statusBarHeight = DensityUtils.dp2px(context, 25)
                    }
                }
                // Only the top padding is kept; any existing left, right and bottom padding on the
                // view is replaced with 0.
                paddingView.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0)
            }
        }
    }
    open override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setLightMode(activity)
    }

    /**
     * 用于渲染广告，必须传入用于布局广告的View
     */
    private val mNativeAdHelper by lazy { NativeAdHelper(requireActivity()) }

    open fun onClickBack(view: View) {
        onToolbarBackPress()
    }

    /**
     *开启插屏广告
     * @param adSwitch:广告开关
     * @param mAdCallbackClosed:广告关闭后是否额外需要回调
     */
    fun showInterstitialAd(
        adSwitch: String,
        mAdCallbackClosed: (() -> Unit)? = null,
        successWhenLoadFail: Boolean = false,
        mAdCallbackFailed: (()->Unit)? = null
    ) {
        // When the ad fails, the caller's failure callback runs, and with successWhenLoadFail the
        // closed callback runs as well, so flows that wait for the close go on even without an ad.
        InterstitialAdHelper.show(requireActivity(),adSwitch,{},{
            mAdCallbackFailed?.let { it() }
            if (successWhenLoadFail) mAdCallbackClosed?.let { it() }
        },{
            mAdCallbackClosed?.let { it() }
        })
    }

    /**
     * 展示原生信息流广告
     */
    fun showNativeAd(actionSwitcher: String, atNativeAdView: ATNativeAdView) {
        // Nothing is shown when the user is ad-free or when the switch named by actionSwitcher is
        // off.
        if (AdManager.isAdFree()) return
        if (!AdManager.isAdSwitchOn(actionSwitcher)) return
        NativeAdHelper.show(mNativeAdHelper, "YOUR_NATIVE_PLACEMENT_ID", atNativeAdView)
    }

    /**
     * 展示激励视频广告
     * @param adSwitch:广告开关
     * @param mAdCallbackClosed:激励视频回调完成
     */
    fun showRewardAd(
        adSwitch: String,
        mAdCallbackClosed: (()->Unit)? = null,

    ) {
        RewardAdHelper.show(
            requireActivity(),
            adSwitch,
            {

            },
            {
            },
            {
            },
            {
                // The closed callback runs only when the final callback reports true; the other
                // three callbacks do nothing.
                if (it){
                    mAdCallbackClosed?.invoke()
                }
            }
        )
    }
}
