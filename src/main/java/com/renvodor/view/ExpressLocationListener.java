/*
 * Handles a location fix: it marks the user's point as the pickup point, asks for that point's
 * address and queries nearby couriers. The courier result goes to the activity's handler as
 * message 0.
 */
package com.renvodor.view;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.renvodor.view.bean.param.GetNearbySentUsersParam;
import com.renvodor.view.network.NetworkService;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;

/**
 * 定位结果: 标出自己的位置作为取件点, 查它的地址, 再查附近的快递员 (结果交给 ExpressHandler)
 */
public class ExpressLocationListener extends BDAbstractLocationListener {

    private final ExpressActivity activity;

    public ExpressLocationListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (activity.mapView == null) {
            return;
        }
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // Start and end begin as the same point; only end moves later, when the marker is dragged.
        activity.startLatitude = activity.endLatitude = point.latitude;
        activity.startLongitude = activity.endLongitude = point.longitude;
        activity.addMarker(point, activity.userIcon, activity.baiduMap);
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
        // The request runs on an io thread. A non-200 code and an error both send an empty list,
        // so the handler always gets a list and always closes the loading dialog.
        NetworkService.getAppAPIs().getNearbySentUsers(null, new GetNearbySentUsersParam(String.valueOf(point.latitude), String.valueOf(point.longitude)))
                .subscribeOn(Schedulers.io())
                .subscribe(info -> activity.handler.obtainMessage(0, "200".equals(info.getCode()) ? info.getData() : new ArrayList<>()).sendToTarget(),
                        e -> activity.handler.obtainMessage(0, new ArrayList<>()).sendToTarget());
    }
}
