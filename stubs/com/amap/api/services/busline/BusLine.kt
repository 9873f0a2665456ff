// Stand-ins for AMap's bus-line result classes (com.amap.api.services.busline, the AMap search SDK, not
// served): the fields BusLineOverlay reads. No bus-line search is made here, so nothing fills them.
package com.amap.api.services.busline

import com.amap.api.services.core.LatLonPoint

class BusLineItem(@JvmField val busStations: List<BusStationItem>, @JvmField val coordinates: List<LatLonPoint>)

class BusStationItem(@JvmField val busStationName: String, @JvmField val latLonPoint: LatLonPoint)
