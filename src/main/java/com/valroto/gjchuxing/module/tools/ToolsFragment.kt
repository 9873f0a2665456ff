/*
 * Opens one of three tool pages (decision, simulated call or temperature) from the tools tab, each
 * through ActivityLauncher.startFragment.
 */
package com.valroto.gjchuxing.module.tools

import android.os.Bundle
import com.valroto.gjchuxing.databinding.FragmentToolsBinding
import com.valroto.gjchuxing.module.decision.DecisionFragment
import com.valroto.gjchuxing.module.temperature.TemperatureFragment
import com.valroto.gjchuxing.moudel.secure.SimulatedCallFragment
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The tools tab: one entry per tool screen.
 */
class ToolsFragment : MYBaseFragment<FragmentToolsBinding, ToolsViewModel>() {

    override val mViewModel by viewModel<ToolsViewModel>()

    override fun isNeedPaddingTop(): Boolean = true

    /**
     * Each tap builds a fresh ActivityLauncher around this fragment and starts the tool's fragment
     * class. The tab keeps no state of its own, so its view model carries nothing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.tvDecision.setOnClickListener {
            ActivityLauncher(this).startFragment(DecisionFragment::class.java)
        }
        mViewBinding.tvSimulatedCall.setOnClickListener {
            ActivityLauncher(this).startFragment(SimulatedCallFragment::class.java)
        }
        mViewBinding.tvTemperature.setOnClickListener {
            ActivityLauncher(this).startFragment(TemperatureFragment::class.java)
        }
    }
}
