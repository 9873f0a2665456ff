// Stand-in for the maker's main-activity base (outside code, not served). Its pay calls answer
// unpaid: no purchase can be made here.
package com.welsalia.common.module.main

import android.app.Activity
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel

abstract class AhzyMainActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {

    /** Buying the ad-free right: answers unpaid. */
    fun startBuyAhzyAd(activity: Activity, onResult: (Boolean) -> Unit) {
        Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show()
        onResult(false)
    }

    /** Buying VIP: answers unpaid. */
    fun startBuyVip(activity: Activity) {
        Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show()
    }
}
