/*
 * Stand-in for the Baidu Map SDK search (com.baidu.mapapi, not served by Maven Central): no network;
 * reverseGeoCode answers on the main thread with an address made from the coordinate: the city of
 * the property renvodor.location.city (default 杭州市) and a made-up street and number.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.mLocation;
        String address = at == null ? null : String.format(Locale.CHINA, "%s文%d路%d号",
                System.getProperty("renvodor.location.city", "杭州市"),
                (int) Math.abs(at.latitude * 100) % 9 + 1, (int) Math.abs(at.longitude * 10000) % 300 + 1);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, at);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
