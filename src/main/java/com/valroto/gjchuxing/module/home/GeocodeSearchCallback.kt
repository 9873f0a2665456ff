/*
 * Handles an AMap geocode result by taking the first address and asking the fragment to search
 * stations near its point under the stored key. A failed code, a null result, an empty list or a
 * null first address does nothing.
 */
package com.valroto.gjchuxing.module.home

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener

class GeocodeSearchCallback(
    private val fragment: HomeLocationedFragment,
    private val key: String
) : OnGeocodeSearchListener {
    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
            val addressList = result.geocodeAddressList
            if (addressList != null && addressList.size > 0) {
                // Only the first match is used, even when the geocoder returns several.
                val address = addressList[0]
                if (address != null) {
                    val viewModel = fragment.mViewModel
                    val latLonPoint = address.latLonPoint
                    val latLng = LatLng(latLonPoint!!.latitude, latLonPoint.longitude)
                    fragment.searchNearbyStations(key, address.latLonPoint)
                }
            }
        }
    }
}
