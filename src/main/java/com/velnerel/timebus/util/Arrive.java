/*
 * Grades how close a position is to a target as 0 very close, 1 near or 100 otherwise; arrive
 * compares squared degree offsets and keeps shared static state, while GetDistance measures ground
 * metres and keeps none.
 */
package com.velnerel.timebus.util;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class Arrive {
    static boolean hasReturn = false;
    /**
     * @param curLatlng 当前位置
     * @param endLatlng 目标位置
     * @return 0 非常接近 1 接近（连续只返回一次） 100 其他
     */
    public static int arrive(LatLng curLatlng , LatLng endLatlng) {

        // A 0.001° latitude gap alone gives 0.000001, which is under 0.000011, so it counts as
        // near.
        double distance = Math.pow((curLatlng.latitude - endLatlng.latitude), 2) + Math.pow((curLatlng.longitude - endLatlng.longitude), 2);
        int res = 100;

        if (distance < 0.0000001) {
            res = 0;
        } else if (distance < 0.000011) {
            if (hasReturn) {
                return 100;
            }else {
                res = 1;
            }
        } else {
            return 100;
        }

        // A near result sets the flag, muting later near results; only a very-close result clears
        // it.
        hasReturn = res != 0;
        return res;
    }

    public static int GetDistance(LatLng curLatlng , LatLng endLatlng){

        float[] results = new float[1];

        Location.distanceBetween(curLatlng.latitude, curLatlng.longitude,endLatlng.latitude,endLatlng.longitude, results);

        double distance = (results[0] / 1000); //km

        if (distance < 0.01){
            return 0;
        }else if (distance >= 0.01 && distance <= 0.3){
            return 1;
        }else {
            return 100;
        }
    }
}
