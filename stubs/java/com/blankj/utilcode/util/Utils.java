/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): the
 * application (ActivityThread.currentApplication) and the activities it has started, tracked with
 * lifecycle callbacks registered on first use (those already running are read from ActivityThread).
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

final class Utils {
    private static Application sApp;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    /** The current application; a new one (as in each Robolectric test) starts a new activity list. */
    static synchronized Application getApp() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        if (app != sApp) {
            sApp = app;
            ACTIVITIES.clear();
            seedRunningActivities();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { toTop(a); }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { toTop(a); }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { ACTIVITIES.remove(a); }
            });
        }
        return app;
    }

    private static void seedRunningActivities() {
        try {
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            Field records = thread.getClass().getDeclaredField("mActivities");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field activity = record.getClass().getDeclaredField("activity");
                Field paused = record.getClass().getDeclaredField("paused");
                activity.setAccessible(true);
                paused.setAccessible(true);
                if (paused.getBoolean(record)) ACTIVITIES.addLast((Activity) activity.get(record));
                else ACTIVITIES.addFirst((Activity) activity.get(record));
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // only activities started from now on are known
        }
    }

    private static void toTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addFirst(activity);
    }
}
