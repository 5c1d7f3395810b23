/*
 * Reacts only when a drag ends: the drop point becomes the pickup coordinates and its address is
 * looked up. Start and move events are ignored.
 */
package com.renvodor.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 拖动取件点的标记: 放下时记下新位置并查它的地址
 */
public class ExpressMarkerDragListener implements BaiduMap.OnMarkerDragListener {

    private final ExpressActivity activity;

    public ExpressMarkerDragListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // Only end changes; start keeps the first location fix.
        activity.endLatitude = marker.getPosition().latitude;
        activity.endLongitude = marker.getPosition().longitude;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(marker.getPosition()));
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }
}
