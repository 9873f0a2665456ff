package com.valroto.gjchuxing.module.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valroto.gjchuxing.databinding.FragmentMineBinding
import com.valroto.gjchuxing.module.mine.vip.VipFragment
import com.velnerel.timebus.module.base.MYBaseFragment
import com.welsalia.base.util.ActivityLauncher
import com.welsalia.common.module.mine.accountsetting.AccountSettingFragment
import com.welsalia.common.module.mine.feedback.FeedbackFragment
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintFragment
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.module.wechatlogin.WeChatLoginFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The mine tab: the user and VIP card, and the entries the layout binds to the handlers below.
 */
class MineFragment : MYBaseFragment<FragmentMineBinding, MineViewModel>() {

    override val mViewModel by viewModel<MineViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        mViewBinding.setPage(this)
        mViewBinding.setViewModel(mViewModel)
    }

    fun onClickPrivacyList(view: View) {
        ActivityLauncher(this).apply { putExtra(WebPageFragment.URL, PRIVACY_URL) }.startFragment(WebPageFragment::class.java)
    }

    fun onClickVip(view: View) {
        VipFragment.start(requireActivity())
    }

    fun onClickLogin(view: View) {
        ActivityLauncher(this).startFragment(WeChatLoginFragment::class.java)
    }

    fun onClickContact(view: View) {
        ActivityLauncher(this).startFragment(AhzyVipServiceComplaintFragment::class.java)
    }

    fun onClickAccountSetting(view: View) {
        ActivityLauncher(this).startFragment(AccountSettingFragment::class.java)
    }

    fun onClickFeedback(view: View) {
        ActivityLauncher(this).startFragment(FeedbackFragment::class.java)
    }

    fun onClickUpdate(view: View) {
        // No update service answers here, so only the up-to-date case has something to say
        if (mViewModel.oIsNeedUpdate.value != true) {
            Toast.makeText(requireContext(), "已是最新版本", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        // A placeholder address: the policy page of the real service is not known here
        const val PRIVACY_URL = "https://example.com/privacy"
    }
}
