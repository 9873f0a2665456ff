package com.velnerel.timebus.data.net.response.rtbus

/**
 * Answer of optype=rtbus: the line, its stations in order and the buses on it.
 */
class RtBus(val error_code: String?, val return_code: String?, val returl_list: ReturnBusListWork?)

class ReturnBusListWork(
    val lineinfo: LineInfoRes?,
    val stations: MutableList<StationsRes>?,
    val buses: List<BusesRes>?
)

class LineInfoRes(
    val bus_staname: String?,
    val sta_sta: String?,
    val end_sta: String?,
    val other_lineid: String?,
    val fir_time: String?,
    val end_time: String?
)

/**
 * lng_lat is "lng;lat".
 */
class StationsRes(val bus_staname: String?, val lng_lat: String?)

/**
 * dis_stat is the 1-based index of the station the bus is at.
 */
class BusesRes(val dis_stat: Int?, val lating: String?, val longing: String?, val position: Int? = null)
