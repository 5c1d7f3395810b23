/*
 * Application start-up: it stores the singleton, sets the logging and crash handling, initialises
 * resources, networking and Bugly crash reporting, then starts location, push and activity
 * lifecycle tracking. The location callback writes the current position into the static Constant
 * fields, posts a LocationEvent and saves latitude and longitude as strings in SPStaticUtils.
 * Other code reading Constant sees its defaults until the first location arrives.
 */
package com.renvodor.view.mvp;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.zensalix.thread.LogUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.renvodor.model.map.MapLocationStart;
import com.renvodor.view.eventbus.LocationEvent;
import com.renvodor.view.manager.ActivityLifeManager;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.constant.Constant;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**
* <b>功能描述：</b>应用程序 <br>
*/

public class BaseApplication extends MultiDexApplication {

    public final static String TAG = BaseApplication.class.getSimpleName();

    /**
     * 单例实例
     */
    private static BaseApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this object to everything initialised below.
        mInstance = this;

        LogUtils.reCheckLogSaveFilePath(this, true);

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Any uncaught exception on any thread prints its stack trace and exits the whole app.
        Thread.setDefaultUncaughtExceptionHandler((t, e) ->
        {
            e.printStackTrace();
            AppUtils.exitApp();

        });

        ResUtils.init();

        NetworkService.init();

        //初始化bugly (setting renvodor.bugly.url: where it reports, when set)
        if (System.getProperty("renvodor.bugly.url") != null) CrashReport.setServerUrl(System.getProperty("renvodor.bugly.url"));
        // The server URL is only overridden when the renvodor.bugly.url system property is set,
        // and this must happen before initCrashReport for it to take effect.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        startLocation();

        // The blankj LogUtils console output is limited to ERROR level and above.
        com.blankj.utilcode.util.LogUtils.getConfig().setConsoleFilter(Log.ERROR);


        initPush();
        registerActivityLifecycleCallbacks(new ActivityLifeManager().lifecycleCallbacks());

    }



    /**
     * 定位配置并启动
     */
    public void startLocation() {

        MapLocationStart locationStart = new MapLocationStart();
        locationStart.start(this, bundle -> {
            // Missing keys give 0 for the coordinates and "" for POI, city and address, but adCode
            // may be null.
            Constant.USER_LAT = bundle.getDouble("latitude",0);
            Constant.USER_LON = bundle.getDouble("longitude",0);
            Constant.ADCODE = bundle.getString("adCode");
            // The chosen map point is filled from the device position only while it is still zero
            // or below, so a point set elsewhere is not overwritten by later location updates.
            if (Constant.MAP_CHOOSE_LAT <= 0) {
                Constant.MAP_CHOOSE_LAT = bundle.getDouble("latitude", 0);
                Constant.MAP_CHOOSE_LON = bundle.getDouble("longitude", 0);
            }
            Constant.CURRENT_LOC_POI = bundle.getString("poi","");
            Constant.CURRENT_LOC_CITY = bundle.getString("city","");
            Constant.CURRENT_LOC_ADDRESS = bundle.getString("address","");

            // Subscribers are notified only after all Constant fields are written, so they read a
            // complete update.
            EventBus.getDefault().post(new LocationEvent());
            SPStaticUtils.put("lat", Constant.USER_LAT + "");
            SPStaticUtils.put("lng", Constant.USER_LON + "");

        });

    }



    /**
     * 返回一个实例
     */
    public static BaseApplication getInstance() {
        // Null until onCreate has run.
        return mInstance;
    }


    private void initPush() {
        /**
         * 推送SDK初始化，传递Application Context
         */
        PushServiceFactory.init(getApplicationContext());
        // PushServiceFactory.init must run before the push service is fetched and registered.
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(getApplicationContext(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The result is only logged, both to the Android log and through LogUtils; nothing
                // else depends on it.
                Log.w(TAG, "阿里推送：init cloudchannel success");
                LogUtils.w(TAG, "阿里推送：init cloudchannel success");

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.w(TAG, "阿里推送：init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                LogUtils.w(TAG, "阿里推送：init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

    }
}
