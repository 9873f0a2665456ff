package com.valroto.gjchuxing.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.welsalia.common.data.bean.User

/**
 * The mine tab's state: whether a newer version is known, the logged-in user (empty while nobody
 * is logged in) and the installed version.
 */
class MineViewModel(app: Application) : MYBaseViewModel(app) {
    val oIsNeedUpdate = MutableLiveData(false)

    val oUser = MutableLiveData<User>()

    val versionText: String? = "V" + app.packageManager.getPackageInfo(app.packageName, 0).versionName
}
