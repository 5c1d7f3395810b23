/*
 * Builds activity lifecycle callbacks that log when any activity is created, resumed or destroyed.
 * Each entry is tagged ActivityLife and names the activity's simple class name. The other
 * callbacks are empty. Nothing is logged until the returned object is registered with the
 * Application.
 */
package com.renvodor.view.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.zensalix.thread.LogUtils;

/**
 * 页面生命周期记录：每个页面的创建、显示与销毁写入文件日志
 */
public class ActivityLifeManager {

    private static final String TAG = "ActivityLife";

    /**
     * Each call returns a new callbacks object, so registering two of them logs every event twice.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // getSimpleName drops the package, so activities with the same class name in
                // different packages produce identical lines.
                LogUtils.i(TAG, activity.getClass().getSimpleName() + " created");
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogUtils.i(TAG, activity.getClass().getSimpleName() + " resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtils.i(TAG, activity.getClass().getSimpleName() + " destroyed");
            }
        };
    }
}
