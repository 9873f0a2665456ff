// Stand-in for Huawei's map point (com.huawei.hms.maps.model, HMS Map Kit, not served).
package com.huawei.hms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
