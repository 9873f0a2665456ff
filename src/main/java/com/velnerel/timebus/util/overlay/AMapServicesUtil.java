/*
 * Converts coordinate inputs into AMap LatLng points, keeping the input order; every LatLng is
 * built latitude first.
 */
package com.velnerel.timebus.util.overlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.velnerel.timebus.data.net.response.rtbus.StationsRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the points of a bus line (search points, the bus api's texts) into map points.
 */
public class AMapServicesUtil {

    /**
     * An empty list gives an empty result; a null list throws.
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        ArrayList<LatLng> list = new ArrayList<>();
        for (LatLonPoint point : points) {
            list.add(new LatLng(point.latitude, point.longitude));
        }
        return list;
    }

    public static LatLng convertBusLatLng(String latitude, String longitude) {
        // Throws NumberFormatException for text that is not a number, and Double.parseDouble also
        // fails on null.
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    // a station's lng_lat is "lng;lat"
    public static ArrayList<LatLng> convertRealStationArrList(List<StationsRes> stations) {
        ArrayList<LatLng> list = new ArrayList<>();
        for (StationsRes station : stations) {
            String[] lngLat = station.getLng_lat().split(";");
            // Swaps the halves into LatLng order: 116.4;39.9 gives latitude 39.9, longitude 116.4.
            // Text without a semicolon throws an index error.
            list.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }
        return list;
    }
}
