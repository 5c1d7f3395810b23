/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central): start() and
 * restart() make one fix at once (it becomes getLastKnownLocation()) and hand it to the registered
 * listeners on the main thread. The fix comes from system properties:
 *   renvodor.location.lat      latitude, default 30.27
 *   renvodor.location.lng      longitude, default 120.15
 *   renvodor.location.city     city, default 杭州市
 *   renvodor.location.address  address, default 浙江省杭州市西湖区
 *   renvodor.location.adcode   district code, default 330106
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;
    private volatile BDLocation mLastLocation;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return mOption;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) mOption = option;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        mStarted = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("renvodor.location.lat", "30.27")),
                Double.parseDouble(System.getProperty("renvodor.location.lng", "120.15")),
                System.getProperty("renvodor.location.city", "杭州市"),
                System.getProperty("renvodor.location.address", "浙江省杭州市西湖区"),
                System.getProperty("renvodor.location.adcode", "330106"));
        mLastLocation = location;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!mStarted) return;
            for (BDAbstractLocationListener listener : mListeners) listener.onReceiveLocation(location);
        });
    }

    public void stop() {
        mStarted = false;
    }

    public void restart() {
        stop();
        start();
    }

    public BDLocation getLastKnownLocation() {
        return mLastLocation;
    }

    /** No Wi-Fi hotspot check is made. */
    public boolean requestHotSpotState() {
        return false;
    }
}
