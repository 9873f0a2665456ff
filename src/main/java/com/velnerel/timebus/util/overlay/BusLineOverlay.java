/*
 * Draws a bus line on an AMap map in one of two modes, chosen by constructor. A searched
 * BusLineItem gives a route polyline plus start, middle and end station markers. An RtBus response
 * gives a polyline through its stations, a marker per running bus and a name marker per station.
 * Each constructor fills only the fields its own add and zoom methods read. The add methods record
 * what they place in mBusLinePolyline, mBusStationMarks and mBusLineStationNameMarks so
 * removeFromMap can take it down, and each icon getter keeps its last descriptor for destroyBit to
 * recycle.
 */
package com.velnerel.timebus.util.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.velnerel.timebus.R;
import com.velnerel.timebus.data.net.response.rtbus.BusesRes;
import com.velnerel.timebus.data.net.response.rtbus.RtBus;
import com.velnerel.timebus.data.net.response.rtbus.StationsRes;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

/**
 * 读取相关的公交数据，方便地同地图相交互。<br>
 * 包含了运行公交线路的点集合和站点的集合
 * <p>
 * 调用BusLineOverlay中的getBusStationIndex(marker)，
 * 根据传回的锚点获得站点的index,然后根据index进行自己的操作
 */
public class BusLineOverlay {

    /**
     * Latest icons from the descriptor getters, kept only so destroyBit can recycle them.
     */
    private BitmapDescriptor busBit;
    private BitmapDescriptor endBit;
    private List<BusStationItem> mBusStations; // 站点

    private BusLineItem mBusLineItem; // 公交线路数据
    private BitmapDescriptor startBit;
    private BitmapDescriptor stationNameBit;

    private AMap mAMap;

    // 公交线路
    private Polyline mBusLinePolyline;
    // 自己添加的站点Marker
    private ArrayList<Marker> mBusStationMarks = new ArrayList<Marker>();
    // 公交站点名称
    private ArrayList<Marker> mBusLineStationNameMarks = new ArrayList<Marker>();
    private Context mContext;
    private RtBus mRtBus;
    /**
     * Stations of the real-time response, used as polyline vertices, name markers and zoom bounds.
     */
    private List<StationsRes> mStationsRes;

    /**
     * Running buses of the real-time response, one marker each.
     */
    private List<BusesRes> mBusRes;

    /**
     * Static-mode constructor; mStationsRes and mBusRes stay null, so the real-time methods do not
     * apply.
     */
    public BusLineOverlay(Context context, AMap amap,
                          BusLineItem busLineItem) {
        this.mContext = context;
        this.mBusLineItem = busLineItem;
        this.mAMap = amap;

        mBusStations = busLineItem.busStations;
    }

    // 根据公交线路的点集合计算显示范围
    private LatLngBounds getLatLngBounds(List<LatLonPoint> busPath) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < busPath.size(); i++) {
            b.include(new LatLng(busPath.get(i).latitude, busPath
                    .get(i).longitude));
        }
        return b.build();
    }

    // 获得锚点
    private MarkerOptions getMarkerOptions(int index) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(
                        new LatLng(mBusStations.get(index).latLonPoint.latitude,
                                mBusStations.get(index).latLonPoint.longitude))
                .title(getTitle(index)).snippet(getSnippet(index));

        BitmapDescriptor drawable;
        if (index == 0) {
            drawable = getStartBitmapDescriptor();
        } else if (index == mBusStations.size() - 1) {
            drawable = getEndBitmapDescriptor();
        } else {
            markerOptions.anchor(0.5f, 0.5f);        // 中间的公交站点
            drawable = getBusBitmapDescriptor();
        }
        markerOptions.icon(drawable);

        return markerOptions;
    }

    /**
     * 把数据添加到地图中...
     */
    public void addToMap() {
        // Any failure, such as a null field left by the other constructor, is printed and
        // swallowed, leaving what was already added on the map and recorded for removeFromMap.
        try {
            ArrayList<LatLng> busLatLngList = AMapServicesUtil
                    .convertArrList((mBusLineItem.coordinates));
            // 在这里添加公交车线路
            mBusLinePolyline = mAMap.addPolyline(new PolylineOptions()
                    .addAll(busLatLngList).color(getBusColor())
                    .width(getBuslineWidth()));     // 在这里向地图上添加公交站点...

            // The route line is drawn even when the line has no stations.
            if (mBusStations.size() < 1) {
                return;
            }

            // Middle stations are added first, then the start (put at the head of the list), then
            // the end, so list positions follow station order. With exactly one station, index 0
            // is both start and end and gets two markers.
            Marker busStationMarker = null;
            int i = 1;
            while (i < mBusStations.size() - 1) {
                busStationMarker = mAMap.addMarker(getMarkerOptions(i));
                mBusStationMarks.add(busStationMarker);
                i++;
            }

            // 公交站 起始点
            busStationMarker = mAMap.addMarker(getMarkerOptions(0));
            mBusStationMarks.add(0, busStationMarker);

            // 公交站 终点
            busStationMarker = mAMap.addMarker(getMarkerOptions(mBusStations.size() - 1));
            mBusStationMarks.add(busStationMarker);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 返回公交站的名称
    public String getTitle(int position) {
        return mBusStations.get(position).busStationName;
    }

    // 移动镜头，使整条公交线路显示在地图中
    public void zoomToSpan() {
        // Fits the camera to every route vertex with 5 of padding; a null or empty coordinate list
        // leaves the camera unchanged.
        if (mAMap == null)
            return;
        try {
            List<LatLonPoint> newLatLonPoints = mBusLineItem.coordinates;
            if (newLatLonPoints != null && newLatLonPoints.size() > 0) {
                LatLngBounds bounds = getLatLngBounds(newLatLonPoints);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 实时公车

    public BusLineOverlay(Context context, AMap amap,
                          RtBus rtBus) {
        this.mContext = context;
        this.mRtBus = rtBus;
        this.mAMap = amap;

        this.mStationsRes = rtBus.getReturl_list().getStations();
        this.mBusRes = rtBus.getReturl_list().getBuses();


    }

    /**
     * Recycles the start, end, bus and station name descriptors. Each getter builds a new
     * descriptor and replaces its field, so only the latest one of each is held here.
     */
    private void destroyBit() {
        if (startBit != null) {
            startBit.recycle();
            startBit = null;
        }
        if (endBit != null) {
            endBit.recycle();
            endBit = null;
        }
        if (busBit != null) {
            busBit.recycle();
            busBit = null;
        }
        if (stationNameBit != null) {
            stationNameBit.recycle();
            stationNameBit = null;
        }
    }

    /**
     * Same as getLatLngBounds, but for points already in map coordinates.
     */
    private LatLngBounds getAmapLatLngBounds(List<LatLng> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b.include(new LatLng(points.get(i).latitude, points
                    .get(i).longitude));
        }
        return b.build();
    }

    /**
     * 获取公交车对应的Marker的参数的MarkerOPtions
     *
     * @param position 公交车在busres里面的位置
     */
    private MarkerOptions getRealBusAmapMarkerOptions(int position) {

        LatLng latLng = AMapServicesUtil.convertBusLatLng(mBusRes.get(position).getLating(), mBusRes.get(position).getLonging());

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(getAmapBusTitle(position))
                .snippet(getSnippet(position));

        // 公交车图标居中
        markerOptions.anchor(0.5f, 0.5f);
        // 添加公交车图标
        markerOptions.icon(getBusBitmapDescriptor());
        return markerOptions;
    }


    /**
     * Like getRealBusAmapMarkerOptions, but picks start and end icons by the bus's position in
     * mBusRes and centres only the middle ones.
     */
    private MarkerOptions getRealBusMarkerOptions(int index) {
        LatLng latLng = AMapServicesUtil.convertBusLatLng(mBusRes.get(index).getLating(), mBusRes.get(index).getLonging());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(getAmapBusTitle(index))
                .snippet(getSnippet(index));

        BitmapDescriptor drawable;
        if (index == 0) {
            drawable = getStartBitmapDescriptor();
        } else if (index == mBusRes.size() - 1) {
            drawable = getEndBitmapDescriptor();
        } else {
            markerOptions.anchor(0.5f, 0.5f);
            drawable = getBusBitmapDescriptor();
        }
        markerOptions.icon(drawable);
        return markerOptions;
    }

    /**
     * 获取站点名字的MarkerOptions
     *
     * @param position 站点的位置
     */
    private MarkerOptions getStationNameMarkerOptions(int position) {
        // Each call converts the whole station list and picks one entry, so the loop in
        // addToRealBusMap converts the list once per station. The chosen point is then turned into
        // strings and passed through convertBusLatLng, like bus coordinates.
        List<LatLng> latLngList = AMapServicesUtil.convertRealStationArrList(mStationsRes);
        LatLng latLng = AMapServicesUtil.convertBusLatLng(latLngList.get(position).latitude + "", latLngList.get(position).longitude + "");
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(getAmapStationNameTitle(position))
                .snippet(getSnippet(position));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(getBusStationNameBitmapDescriptor());
        return markerOptions;
    }


    /**
     * 把实时数据添加到地图中...
     */
    public void addToRealBusMap() {
        try {

            // The line joins the stations in list order rather than following a road path.
            ArrayList<LatLng> busLatLngList = AMapServicesUtil
                    .convertRealStationArrList(mStationsRes);


            // 在这里添加公交车线路
            mBusLinePolyline = mAMap.addPolyline(new PolylineOptions()
                    .addAll(busLatLngList).color(getBusColor())
                    .width(getBuslineWidth()));

            // An empty, non-null bus list stops here, so no station name markers are drawn either;
            // a null list passes both checks and its loop below is skipped.
            if (mBusRes != null && mBusRes.size() < 1) {
                return;
            }


            if (mStationsRes != null && mStationsRes.size() < 1) {
                return;
            }


            // 公交车添加
            Marker busStationMarker = null;
            if (mBusRes != null && mBusRes.size() > 0) {
                // Bus markers share mBusStationMarks with the static-mode station markers.
                for (int i = 0; i < mBusRes.size(); i++) {

                    busStationMarker = mAMap.addMarker(getRealBusAmapMarkerOptions(i));

                    mBusStationMarks.add(busStationMarker);
                }
            }

            // 公交站 圆标
            if (mStationsRes != null && mStationsRes.size() > 0) {

                for (int i = 0; i < mStationsRes.size(); i++) {
                    busStationMarker = mAMap.addMarker(getStationNameMarkerOptions(i));
                    // Name markers live in their own list, so getBusStationIndex never matches
                    // them.
                    mBusLineStationNameMarks.add(busStationMarker);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    // 返回实时公交车的标题
    public String getAmapBusTitle(int position) {
        // Wraps the dis_stat value in the title text; a value of 3 gives 第3站.
        return "第" + mBusRes.get(position).getDis_stat().toString() + "站";
    }

    public String getAmapStationNameTitle(int position) {
        return mStationsRes.get(position).getBus_staname();
    }


    public BitmapDescriptor getBusBitmapDescriptor() {
        busBit = BitmapDescriptorFactory
                .fromResource(R.drawable.bus_green);
        return busBit;
    }

    // 公交车线路的颜色
    public int getBusColor() {
        // Six hex digits parse with full alpha, so the line is opaque.
        return Color.parseColor("#5298FE");
    }

    /**
     * 方便查看哪个站点
     *
     * @param marker 要查找的Marker
     * @return 如果找到，返回对应的index，如果没有找到返回－1
     */
    public int getBusStationIndex(Marker marker) {
        // Linear scan using Marker equality. In static mode list positions match station indices
        // because the start marker was inserted at the head; a marker not in this list gives -1.
        for (int i = 0; i < mBusStationMarks.size(); i++) {
            if (mBusStationMarks.get(i).equals(marker)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 通过BusStationIndex获取对应的BusStationItem
     *
     * @param busStationIndex 站点的index
     * @return 获取对应的BusStationItem
     */
    public BusStationItem getBusStationItem(int busStationIndex) {
        // Reads mBusStations, which only the BusLineItem constructor sets; with the RtBus
        // constructor the size check dereferences null.
        if (busStationIndex < 0
                || busStationIndex >= mBusStations.size()) {
            return null;
        }
        return mBusStations.get(busStationIndex);
    }

    public BitmapDescriptor getBusStationNameBitmapDescriptor() {
        stationNameBit = BitmapDescriptorFactory.fromResource(R.mipmap.bus_line_station_name);
        return stationNameBit;
    }

    // 公交线 的宽度
    public float getBuslineWidth() {
        // Fixed width shared by the polylines of both modes.
        return 20f;
    }

    // 终点 Bitmap
    public BitmapDescriptor getEndBitmapDescriptor() {
        endBit = BitmapDescriptorFactory
                .fromResource(R.drawable.bus_green);
        return endBit;
    }

    // 公交站的动态描述
    public String getSnippet(int position) {
        // Empty for every position, so markers show only their title.
        return "";
    }

    // 起始 Bitmap
    public BitmapDescriptor getStartBitmapDescriptor() {
        startBit = BitmapDescriptorFactory
                .fromResource(R.drawable.bus_green);
        return startBit;
    }

    /**
     * 清除所有以添加的
     */
    public void removeFromMap() {
        // Markers are removed before destroyBit recycles the descriptors they use; a failure while
        // removing a marker skips the remaining removals and the recycling.
        if (mBusLinePolyline != null) {
            mBusLinePolyline.remove();
        }

        try {
            for (Marker busStationMarker : mBusStationMarks) {
                busStationMarker.remove();
            }
            for (Marker stationNameMarker : mBusLineStationNameMarks) {
                stationNameMarker.remove();
            }
            destroyBit();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    // 移动镜头，使实时公交的所有站点显示在地图中
    public void zoomRealTimeToSpan() {
        if (mAMap == null)
            return;
        try {
            // Bounds come from the stations only, with 10 of padding; bus markers are not
            // included.
            List<LatLng> stationPoints = AMapServicesUtil.convertRealStationArrList(mStationsRes);
            if (stationPoints != null && stationPoints.size() > 0) {
                LatLngBounds bounds = getAmapLatLngBounds(stationPoints);
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
