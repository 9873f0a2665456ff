// Stand-in for the maker's VIP service complaint screen and its view model (outside code, not
// served).
package com.welsalia.common.module.mine.vip.service.complaint

import android.app.Application
import com.welsalia.common.module.PlainPageFragment
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi

class AhzyVipServiceComplaintFragment : PlainPageFragment() {
    override fun pageText() = "会员服务投诉"
}

class AhzyVipServiceComplaintViewModel(app: Application, api: AhzyApi) : AhzyViewModel(app)
