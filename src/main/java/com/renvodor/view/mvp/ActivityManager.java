package com.renvodor.view.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>功能描述：</b>Activity管理 <br>
 * Keeps every BaseActivity from onCreate to onDestroy, so all open pages can be closed at once.
 */
public class ActivityManager {

    private static final List<BaseActivity> ACTIVITIES = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized void addActivity(BaseActivity activity) {
        if (activity != null && !ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void removeActivity(BaseActivity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * Finishes every registered page. A copy is walked because each page leaves the list in its
     * own onDestroy.
     */
    public static synchronized void finishAllActivities() {
        for (BaseActivity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        ACTIVITIES.clear();
    }
}
