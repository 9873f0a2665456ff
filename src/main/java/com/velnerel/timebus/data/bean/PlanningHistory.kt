package com.velnerel.timebus.data.bean

import org.litepal.crud.LitePalSupport

/** A planned trip as the history chips show it. */
class HistoryPlanning(val stasta: String, val endsta: String, val staimlgn: String, val endimlgn: String)

/** A planned trip kept in the history table; coordinates are "lng,lat". */
class HistoryPlanningBean(
    var stasta: String = "",
    var endsta: String = "",
    var staimlgn: String = "",
    var endimlgn: String = ""
) : LitePalSupport()

/** A picked address as the input screen's history lists it. */
class HistoryAddress(val address: String, val imlgn: String)

/** A picked address kept in the history table; imlgn is "lng,lat". */
class HistoryAddressBean(var address: String = "", var imlgn: String = "") : LitePalSupport()

/** A found address of the address search: its name and "lng,lat". */
class InputAddress(val xyname: String, val imlgn: String)
