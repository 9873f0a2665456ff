// Stand-in for AMap's location fix (com.amap.api.location, the AMap location SDK, not served): what
// AMapLocationClient reports.
package com.amap.api.location;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;

    int errorCode;
    String errorInfo = "success";
    double latitude;
    double longitude;
    String city = "";
    String address = "";
    private final long time = System.currentTimeMillis();

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCity() { return city; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public long getTime() { return time; }
    /** 1: a GPS fix; 0 with an error. */
    public int getLocationType() { return errorCode == 0 ? 1 : 0; }
    /**
     * Accuracy, country, province and district are fixed values in this stub, where AMap's
     * location carries the measured accuracy and the place names.
     */
    public float getAccuracy() { return 0f; }
    public String getCountry() { return ""; }
    public String getProvince() { return ""; }
    public String getDistrict() { return ""; }
}
