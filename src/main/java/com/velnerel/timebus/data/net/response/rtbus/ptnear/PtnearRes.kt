package com.velnerel.timebus.data.net.response.rtbus.ptnear

/**
 * Answer of optype=ptnear: the stations near a point.
 */
class PtnearRes(val error_code: String?, val return_code: String?, val returl_list: List<PtnearList>?)

/**
 * One station near the point, the lines that stop there, where it is and how far (metres).
 */
class PtnearList(
    val buslist: MutableList<String>?,
    val title: String?,
    val lat: String = "",
    val lng: String = "",
    val distance: String = "",
    val address: String = "",
    val cityid: String = ""
)
