/*
 * Shows one city's weather details. On creation it picks the first local city from the sorted
 * stored list, or a fixed default, and gives it to the view model and the shared holder. It starts
 * a data load only when that city differs from the one already loaded. One observer on the tab
 * selection then redraws the panel for tabs 1, 2 or 3 from the view model's LiveData: tab 2 turns
 * humidity into a needle angle and a label, and tab 3 maps the AQI to a band text and a progress
 * value. Tab changes go through selectTab, which writes the value that observer reacts to.
 */
package com.valroto.gjchuxing.module.temperature

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valroto.gjchuxing.R
import com.valroto.gjchuxing.data.bean.PcaCode
import com.valroto.gjchuxing.databinding.FragmentTemperatureBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import com.valroto.gjchuxing.module.base.PublicVmDataLoader
import com.valroto.gjchuxing.util.HomeDataHolder
import com.valroto.gjchuxing.util.PcaCodeComparator
import statusbar.StatusBarHelper
import kotlinx.coroutines.launch
import me.PcaCodeStore
import org.koin.androidx.viewmodel.ext.android.viewModel

class TemperatureFragment : MYBaseFragment<FragmentTemperatureBinding, TemperatureViewModel>() {
    override val mViewModel: TemperatureViewModel by viewModel()

    companion object {
        const val FIRST_TAB = 0
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    /**
     * Shows an interstitial ad, then writes the tab index; the observer registered in
     * onFragmentCreated redraws the panel for 1, 2 or 3, and any other value draws nothing.
     */
    fun selectTab(position: Int) {
        showInterstitialAd("inter_tem")
        mViewModel.tabSelection.value = position
    }

    /**
     * Angle in degrees where the humidity needle's last animation ended; the next tab 2 draw
     * starts from here so the needle moves on from its previous spot.
     */
    private var lastRotation = 0f

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity());
        StatusBarHelper.setLightMode(activity)
        mViewBinding.vm = mViewModel
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mToolBar?.setTitle("")

        val pcaLive = mViewModel.mPcaCode
        // The list is sorted first so that, when several entries are local, the comparator's order
        // decides which one becomes the current city.
        val allPca = PcaCodeStore.allPcaCodes.sortedWith(PcaCodeComparator()).toMutableList()
        // 取第一个 isLocal 为 true 的 PcaCode，没有则用北京作为默认城市
        val localCity = allPca.find { it.isLocal }
        val pcaCode = localCity ?: PcaCode(
            "110000",
            "北京",
            isLocal = true
        ).also { HomeDataHolder.currentPcaCode = it }
        HomeDataHolder.currentPcaCode = pcaCode
        pcaLive.value = pcaCode


        // Comparing nameEx stops a second load when the view model already holds this city, such
        // as after the view is rebuilt. loadedPca is set before the launch, so a repeat call
        // during the load does not start another one.
        if (mViewModel.loadedPca?.nameEx != pcaLive.value?.nameEx) {
            mViewModel.loadedPca = pcaLive.value
            mViewModel.viewModelScope.launch { PublicVmDataLoader(mViewModel).load() }
        }

        // tabSelection starts at 1 in the view model, so this observer runs once right after
        // registration with that value; it is tied to the activity's lifecycle, not the view's.
        mViewModel.tabSelection
            .observe(requireActivity()) { position ->
                when (position) {
                    1 -> {
                        mViewModel.hour24.value = mViewModel.hour24.value

                        mViewModel.hour24.observe(
                            requireActivity(),
                            Observer {

                            }
                        )
                    }

                    2 -> {
                        mViewBinding.line1.setRotation(40f)
                        // Humidity value from the weather index
                        val humidityString = mViewModel.airIndex.value?.humidity
                        // Missing or non-numeric humidity falls back to 0, which puts the needle
                        // at the 40 degree floor, labels it dry and shows "0%".
                        val humidity = humidityString?.toFloatOrNull() ?: 0f
                        // Scale humidity to rotation: scale = 2.8
                        val scale = 2.8f
                        // Example: humidity 50 gives 140 degrees; 120 gives 336 and is cut to 280,
                        // and 10 gives 28 and is raised to 40.
                        var targetRotation = humidity * scale

                        // Clamp to 40 .. 280 degrees
                        val maxDeg = 280f
                        val minDeg = 40f
                        if (targetRotation > maxDeg) targetRotation = maxDeg else if (targetRotation < minDeg) targetRotation =
                            minDeg

                        // The labels use the raw humidity, not the clamped angle: above 60 is
                        // humid, below 40 is dry, and 40 through 60 inclusive is comfortable.
                        if (humidity>60f){
                                mViewBinding.tvShidu.setText("潮湿")
                                mViewBinding.imgShidu.setImageResource(R.drawable.color_232aff)
                        }else if (humidity<40){
                                mViewBinding.tvShidu.setText("干燥")
                                mViewBinding.imgShidu.setImageResource(R.drawable.color_ffb92e)
                        }else{
                                mViewBinding.tvShidu.setText("舒适")
                                mViewBinding.imgShidu.setImageResource(R.drawable.color_ff6b6d)
                        }

                        mViewModel.humidityText.value = "${humidity.toInt()}%"

                        // When the target equals the previous end angle, the animation starts from
                        // 0 so a repeated draw still shows a sweep instead of an animation that
                        // does not move.
                        val fromDeg = if (lastRotation == targetRotation) 0f else lastRotation
                        val rotateAnimation: Animation = RotateAnimation(
                            fromDeg,
                            targetRotation,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f
                        )
                        rotateAnimation.duration = 800
                        // The animation leaves the view's own rotation property unchanged, so
                        // fillAfter keeps the needle drawn at the end angle once it stops.
                        rotateAnimation.fillAfter = true
                        rotateAnimation.interpolator = LinearInterpolator()
                        mViewBinding.line1.startAnimation(rotateAnimation)

                        // store current rotation as last rotation for next animation
                        lastRotation = targetRotation
                    }

                    3 -> {
                        val aqiValue =
                            mViewModel.airQuality.value?.aqi?.toFloatOrNull()
                        val aqiValueInt = mViewModel.airQuality.value?.aqi?.toIntOrNull() ?: 0
                        // Missing or non-integer AQI becomes 0 and lands in the first band;
                        // negative values or values over 1000 reach the else branch, which shows
                        // the same text as 0..50.
                        when (aqiValueInt) {
                            in 0..50 -> {
                              mViewBinding.tvKongqi.setText(  "当前空气质量：优 (空气质量令人满意)" )
                              mViewBinding.tvTip.setText(  "基本无空气污染，各类人群可正常活动")
                            }
                            in 51..100 -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：良 (空气质量可接受)")
                                mViewBinding.tvTip.setText(  "某些污染物可能对极少数敏感人群健康有较弱影响")
                            }
                            in 101..150 -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：轻度污染")
                                mViewBinding.tvTip.setText(  "易感人群症状有轻度加剧，健康人群出现刺激症状")
                            }
                            in 151..200 -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：中度污染")
                                mViewBinding.tvTip.setText(  "加剧易感人群症状，对健康人群心脏、呼吸有影响")
                            }
                            in 201..300 -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：重度污染")
                                mViewBinding.tvTip.setText(  "加剧易感人群症状，对健康人群心脏、呼吸有影响")

                            }
                            in 301..1000 -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：严重污染")
                                mViewBinding.tvTip.setText(  "加剧易感人群症状，对健康人群心脏、呼吸有影响")
                            }
                            else -> {
                                mViewBinding.tvKongqi.setText(  "当前空气质量：优 (空气质量令人满意)" )
                                mViewBinding.tvTip.setText(  "基本无空气污染，各类人群可正常活动")
                            }
                        }

                        // The top band ends at 1000, so the bar's scale matches the largest value
                        // any band covers.
                        val maxDisplay = 1000
                        mViewBinding.progressBar.setMaxValue(maxDisplay)
                        mViewModel.aqiValue.value =
                            mViewModel.airQuality.value?.aqi?.toIntOrNull() ?: 0
                        mViewBinding.progressBar.setProgress(mViewModel.aqiValue.value!!)
                        // Show the AQI numeric value
                        mViewBinding.tvPb.setText( ((mViewModel.airQuality.value?.aqi?.toIntOrNull() ?: 0)).toString())
                    }
                }
            }

        mViewBinding.ivBack.setOnClickListener {
            activity?.finish()
        }

        // Trigger an interstitial ad for the home tab
        showInterstitialAd("interstitial_ad_home_tab")
    }
}
