/*
 * Shows the first-run guide. Tapping the enter view launches MainActivity and then finishes the
 * hosting activity, so the guide does not stay on the back stack.
 */
package com.valroto.gjchuxing.module.guide

import android.content.Intent
import android.os.Bundle
import com.valroto.gjchuxing.databinding.FragmentGuideBinding
import com.valroto.gjchuxing.module.main.MainActivity
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first-run guide: its enter button opens the main screen and closes the guide.
 */
class GuideFragment : MYBaseFragment<FragmentGuideBinding, GuideViewModel>() {

    override val mViewModel by viewModel<GuideViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.tvEnter.setOnClickListener {
            ActivityLauncher(this).apply {
                // With clear-top and single-top, a MainActivity already in the task is reused
                // instead of stacking a new one above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.startActivity(MainActivity::class.java, null)
            requireActivity().finish()
        }
    }
}
