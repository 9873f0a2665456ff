// Stand-in for the maker's feedback screen and its view model (outside code, not served).
package com.welsalia.common.module.mine.feedback

import android.app.Application
import com.welsalia.common.module.PlainPageFragment
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi

class FeedbackFragment : PlainPageFragment() {
    override fun pageText() = "意见反馈"
}

class FeedbackViewModel(app: Application, api: AhzyApi) : AhzyViewModel(app)
