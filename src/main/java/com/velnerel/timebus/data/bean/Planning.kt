package com.velnerel.timebus.data.bean

/**
 * Answer of optype=tfrtwo: the route plans.
 */
class PlanningList(val error_code: String?, val return_code: String?, val returl_list: List<Planning>?)

/**
 * One route plan: its steps, duration, price, title ("A→B"), distance and walking distance.
 */
class Planning(
    val lineinfo: List<LineInfo> = emptyList(),
    val xydurtime: String = "",
    val xcprice: String = "",
    val xytitle: String = "",
    val xcdist: String = "",
    val xywalkdist: String = ""
)

/**
 * One step of a plan. stype "2" opens or closes a ride (msg), "1" is the boarding station, "3" a
 * station passed and "4" the alighting station (staname); hcbus is the line ridden.
 */
class LineInfo(val stype: String?, val msg: String?, val staname: String?, val hcbus: String?)
