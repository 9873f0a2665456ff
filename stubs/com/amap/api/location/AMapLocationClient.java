// Stand-in for AMap's location client (com.amap.api.location, the AMap location SDK: a device, not
// served). A started client reports, on its looper, the position that the system properties
// location.latitude and location.longitude give, with location.city and location.address; with no
// position set it reports error 13 (no fix available). A single-fix client stops after one report,
// any other reports again every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private final Handler handler;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation last;
    private boolean started;
    private final Runnable report = this::report;

    public AMapLocationClient(Context context) {
        this(Looper.getMainLooper(), context);
    }

    public AMapLocationClient(Looper looper, Context context) {
        handler = new Handler(looper);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    private void report() {
        AMapLocation location = new AMapLocation();
        String latitude = System.getProperty("location.latitude");
        String longitude = System.getProperty("location.longitude");
        if (latitude == null || longitude == null) {
            location.errorCode = 13;
            location.errorInfo = "no position: set location.latitude and location.longitude";
        } else {
            location.latitude = Double.parseDouble(latitude);
            location.longitude = Double.parseDouble(longitude);
            location.city = System.getProperty("location.city", "");
            location.address = System.getProperty("location.address", "");
        }
        last = location;
        if (option.isOnceLocation()) started = false;
        else handler.postDelayed(report, option.getInterval());
        for (AMapLocationListener listener : new ArrayList<>(listeners)) listener.onLocationChanged(location);
    }
}
