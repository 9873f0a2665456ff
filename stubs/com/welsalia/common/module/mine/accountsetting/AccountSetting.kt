// Stand-in for the maker's account settings screen and its view model (outside code, not served).
package com.welsalia.common.module.mine.accountsetting

import android.app.Application
import com.welsalia.common.module.PlainPageFragment
import com.welsalia.common.module.base.AhzyViewModel

class AccountSettingFragment : PlainPageFragment() {
    override fun pageText() = "账号设置：未登录"
}

class AccountSettingViewModel(app: Application) : AhzyViewModel(app)
