/*
 * Wraps one AMap location client set up for a single high-accuracy fix with address lookup;
 * callers register a listener, then start, stop or destroy the client. If the client cannot be
 * created, the failure is printed and the field stays null, so every later method does nothing and
 * registerAmapListener returns false.
 */
package com.velnerel.timebus.util;

import android.content.Context;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocService {
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Guards creation and the start, stop and destroy calls; the listener methods run without it.
     */
    private Object objLock = new Object();

    public LocService(Context locationContext, Looper looper) {
        synchronized (objLock) {
            if (mLocationClient == null) {
                try {
                    mLocationClient = new AMapLocationClient(looper,locationContext);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            if (mLocationClient != null) {
                mLocationClient.setLocationOption(getAMapLocationClientOption());
            }
        }
    }



    /**
     * Builds a fresh option object on each call and stores it in mLocationOption; if anything
     * throws, the exception is dropped and mLocationOption is returned as it stands.
     */
    private AMapLocationClientOption getAMapLocationClientOption() {
        try {
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setInterval(2000); // 定位间隔时间
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocationLatest(true);

            mLocationOption.setNeedAddress(true);//返回地址信息

            mLocationOption.setGpsFirst(false);//设置是否gps优先

            mLocationOption.setHttpTimeOut(30000);//设置网络请求超时时间

            // Single-shot mode: the client delivers one fix per start rather than repeating at the
            // interval.
            mLocationOption.setOnceLocation(true);//设置为单次定位

            // This later false is the value the client gets, as it replaces the true set earlier.
            mLocationOption.setOnceLocationLatest(false);

            // setLocationProtocol is static, so the protocol applies to the AMap location SDK as a
            // whole, not just this option object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求使用HTTP协议

            mLocationOption.setSensorEnable(false);//设置是否使用设备的方向传感器

            mLocationOption.setWifiScan(true); //设置是否开启wifi扫描

            mLocationOption.setLocationCacheEnable(true);  //设置是否使用定位缓存

            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理编码语言

        } catch (Exception e) {
            e.getMessage();
        }
        return mLocationOption;
    }

    /**
     * Returns true only when both the client and the listener exist and the listener was set.
     */
    public boolean registerAmapListener(AMapLocationListener listener) {
        if (mLocationClient != null && listener != null) {
            //设置定位回调监听
            mLocationClient.setLocationListener(listener);

            return true;
        }
        return false;
    }


    public void unregisterAmapListener(AMapLocationListener listener) {
        if (mLocationClient != null && listener != null) {
            //移除定位回调监听
            mLocationClient.unRegisterLocationListener(listener);
        }
    }

    public void destoryAmap() {
        synchronized (objLock) {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
        }
    }


    public void stopAmap() {
        synchronized (objLock) {
            // The isStarted check makes a stop on an idle client do nothing; startAmap mirrors
            // this for starts.
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
        }
    }

    public void startAmap() {
        synchronized (objLock) {
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }

    public void requestStartAmapLocation(String address) {
        synchronized (objLock) {
            // Does nothing if the client is already started, so the address is written only on a
            // fresh start.
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                // Writes the given address onto the last known location, if there is one, before
                // starting.
                if (mLocationClient.getLastKnownLocation() != null) {
                    mLocationClient.getLastKnownLocation().setAddress(address);
                }
                mLocationClient.startLocation();
            }
        }
    }

}
