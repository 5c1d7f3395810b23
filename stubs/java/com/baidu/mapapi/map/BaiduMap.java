/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): the map model
 * behind a MapView; it keeps the markers added to it and where the map looks, and tells its
 * listener of each change of that, with the reason (the code's call, or the user's drag).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final List<Marker> mMarkers = new ArrayList<>();
    private final MapView mView;
    /** The SDK's start: Beijing at zoom 12. */
    MapStatus mStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    /** Bounds asked for by newLatLngBounds, fitted again when the view gets its size; a drag drops them. */
    private LatLngBounds mFit;
    private OnMapStatusChangeListener mStatusListener;
    private OnMarkerDragListener mDragListener;
    private boolean mMyLocationEnabled;

    BaiduMap(MapView view) {
        mView = view;
    }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_SET = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) mMarkers.add(new Marker((MarkerOptions) options));
        mView.invalidate();
    }

    /** Removes every overlay (the map fragments redraw their markers). */
    public void clear() {
        mMarkers.clear();
        mView.invalidate();
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        mDragListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mFit = update.bounds;
        mStatus = new MapStatus(update.target, mFit == null ? update.zoom : fitZoom());
        mView.invalidate();
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeStart(mStatus, OnMapStatusChangeListener.REASON_DEVELOPER_SET);
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }

    /** Pixels per degree at a zoom level: 256 pixels span the world at zoom 0. */
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /** The zoom (3 to 21) at which mFit takes up to four fifths of the view. */
    private float fitZoom() {
        double lng = Math.max(mFit.northeast.longitude - mFit.southwest.longitude, 1e-6);
        double lat = Math.max(mFit.northeast.latitude - mFit.southwest.latitude, 1e-6);
        double pixelsPerDegree = 0.8 * Math.min(mView.getWidth() / lng, mView.getHeight() / lat);
        return (float) Math.max(3, Math.min(21, Math.log(pixelsPerDegree * 360 / 256) / Math.log(2)));
    }

    /** The view got its size: bounds asked for before are fitted to it. */
    void sized() {
        if (mFit != null) {
            setMapStatus(MapStatusUpdateFactory.newLatLngBounds(mFit));
        }
    }

    /** A step of the user's drag: the centre moves against the finger by (dx, dy) pixels. */
    void drag(float dx, float dy, boolean first) {
        double degrees = 1 / scale(mStatus.zoom);
        mFit = null;
        mStatus = new MapStatus(new LatLng(mStatus.target.latitude + dy * degrees,
                mStatus.target.longitude + dx * degrees), mStatus.zoom);
        mView.invalidate();
        if (mStatusListener != null) {
            if (first) {
                mStatusListener.onMapStatusChangeStart(mStatus, OnMapStatusChangeListener.REASON_GESTURE);
            }
            mStatusListener.onMapStatusChange(mStatus);
        }
    }

    /** The finger is lifted after a drag. */
    void dragEnd() {
        if (mStatusListener != null) {
            mStatusListener.onMapStatusChangeFinish(mStatus);
        }
    }
}
