// Stand-in for Huawei's service check (com.huawei.hms.api, HMS core, not served): the services are
// there.
package com.huawei.hms.api

import android.app.Activity
import android.app.Dialog
import android.content.Context

class HuaweiApiAvailability {
    fun isHuaweiMobileServicesAvailable(context: Context) = ConnectionResult.SUCCESS

    fun getErrorDialog(activity: Activity, errorCode: Int, requestCode: Int) = Dialog(activity)

    companion object {
        @JvmStatic
        fun getInstance() = HuaweiApiAvailability()
    }
}

object ConnectionResult {
    const val SUCCESS = 0
}
