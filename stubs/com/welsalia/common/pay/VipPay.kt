// Stand-in for the maker's VIP goods and pay service (pay service, not rebuilt): a fixed goods list;
// every purchase answers unpaid.
package com.welsalia.common.pay

import android.app.Activity

data class GoodInfo(val name: String, val price: Double, val reducedPrice: Double)

object VipPay {
    @JvmStatic
    fun goods(): List<GoodInfo> = listOf(
        GoodInfo("月度会员", 18.0, 12.0),
        GoodInfo("年度会员", 68.0, 48.0),
        GoodInfo("永久会员", 128.0, 98.0)
    )

    @JvmStatic
    fun buy(activity: Activity, good: GoodInfo, onResult: (Boolean) -> Unit) = onResult(false)
}
