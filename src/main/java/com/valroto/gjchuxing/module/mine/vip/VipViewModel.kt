package com.valroto.gjchuxing.module.mine.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valroto.gjchuxing.module.base.MYBaseViewModel
import com.welsalia.common.pay.GoodInfo
import com.welsalia.common.pay.VipPay

/**
 * The VIP page's state: the goods on sale and the one picked (the first at the start), the rights
 * the page scrolls through, and whether leaving goes back to the main screen.
 */
class VipViewModel(app: Application) : MYBaseViewModel(app) {
    var returnToMain = false

    val goods: List<GoodInfo> = VipPay.goods()

    val selectedGood = MutableLiveData(goods.firstOrNull())

    val vipTexts = listOf("去除全部广告", "尊贵会员标识", "专属客服通道")
}
