/*
 * Receives the nearby courier list on the main thread: every courier in it gets a marker on the
 * map, and the count text is updated. ExpressLocationListener always posts a list here, which is
 * empty when the request fails.
 */
package com.renvodor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.renvodor.util.UiUtil;
import com.renvodor.view.bean.info.SentUsersInfo;

import java.util.List;

/**
 * 附近的快递员查到后 (msg.obj 是他们的位置): 在地图上标出, 显示人数, 关掉加载框
 */
public class ExpressHandler extends Handler {

    private final ExpressActivity activity;

    public ExpressHandler(ExpressActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Hidden before the map check so the loading dialog closes even when the map is already
        // gone.
        UiUtil.hideLoading();
        if (activity.mapView == null) {
            return;
        }
        List<SentUsersInfo.DataBean> couriers = (List<SentUsersInfo.DataBean>) msg.obj;
        for (SentUsersInfo.DataBean courier : couriers) {
            activity.addMarker(new LatLng(courier.getLat(), courier.getLng()), activity.expressIcon, activity.baiduMap);
        }
        activity.findExpressNumText.setText("附近有" + couriers.size() + "位快递员");
    }
}
