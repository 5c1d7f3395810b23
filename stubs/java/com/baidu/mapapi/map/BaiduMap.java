/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): the map model
 * behind a MapView; it keeps the markers added to it.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> mMarkers = new ArrayList<>();
    private OnMarkerDragListener mDragListener;
    private boolean mMyLocationEnabled;

    BaiduMap() {
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) mMarkers.add(new Marker((MarkerOptions) options));
    }

    /** Removes every overlay (the map fragments redraw their markers). */
    public void clear() {
        mMarkers.clear();
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        mDragListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }
}
