/*
 * Shows a decision screen with a spinning image. Once the activity is created, it makes the status
 * bar translucent with light mode and binds the page and view model to the layout. It wires both
 * start views to spin the image and request a reward ad, and the back icon to finish the activity.
 * An interstitial ad is requested once at setup.
 */
package com.valroto.gjchuxing.module.decision

import android.animation.ObjectAnimator
import android.os.Bundle
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.valroto.gjchuxing.databinding.FragmentDecisionBinding
import com.velnerel.timebus.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper

class DecisionFragment : MYBaseFragment<FragmentDecisionBinding, DecisionViewModel>() {

    private val viewModel by viewModel<DecisionViewModel>()

    override val mViewModel: DecisionViewModel get() = viewModel

    override fun isSupportToolbar(): Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setTranslucent(requireActivity())
        StatusBarHelper.setLightMode(activity)
        mViewBinding.apply {
            page = this@DecisionFragment
            viewModel = this@DecisionFragment.viewModel
            lifecycleOwner = this@DecisionFragment
            btnStart.setOnClickListener(DecisionStartClickListener(this@DecisionFragment))
            ivStart.setOnClickListener(DecisionStartClickListener(this@DecisionFragment))
            // Type 0 makes the listener cast to DecisionFragment before finishing.
            ivBack.setOnClickListener(FinishActivityClickListener(this@DecisionFragment, 0))
        }
        //请求插屏广告
        showAd("inter_guide")
    }

    fun startRotateAnimation() {
        // 创建一个ObjectAnimator来执行旋转动画
        val imageView = mViewBinding.ivRotate
        // 设置旋转动画
        val randomAngle = (400..1000).random().toFloat()
        // Each run starts from 0, so a repeated click snaps the image back before it spins.
        val animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, randomAngle)
        animator.duration = 2000  // 动画持续时间
        // The spin slows as it nears the end.
        animator.interpolator = FastOutSlowInInterpolator()  // 动画插值器
        animator.start()
    }

    companion object{
        const val instanceId = 0
    }

}
