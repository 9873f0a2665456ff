// Stand-in for the maker's WeChat login screen and its view model (login service, not rebuilt): it
// answers not logged in.
package com.welsalia.common.module.wechatlogin

import android.app.Application
import android.os.Bundle
import com.welsalia.common.module.PlainPageFragment
import com.welsalia.common.module.base.AhzyViewModel

class WeChatLoginFragment : PlainPageFragment() {
    override fun pageText() = "未登录"
}

class WeChatLoginViewModel(app: Application, bundle: Bundle) : AhzyViewModel(app)
