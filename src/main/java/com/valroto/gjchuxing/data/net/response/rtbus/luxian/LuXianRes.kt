package com.valroto.gjchuxing.data.net.response.rtbus.luxian

import com.velnerel.timebus.data.net.response.rtbus.luxian.LuXianBusRes

/**
 * Answer of optype=luxian: the lines found, also as busitem rows (as the nearby list shows them).
 */
class LuXianRes(
    val error_code: String?,
    val return_code: String?,
    val returl_list: List<LuXianBusRes>?,
    val busitem: List<BusItem>? = null
) {
    class BusItem(
        val linestrid: String?,
        val linename: String?,
        val lineStatus: Int?,
        val step: Int?,
        val busNum: Int?,
        val price: Any?,
        val time: String?,
        val busstop: String?,
        val fromname: String?,
        val endname: String?
    )
}
