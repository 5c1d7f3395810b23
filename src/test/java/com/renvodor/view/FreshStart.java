package com.renvodor.view;

import android.app.Activity;
import android.support.v4.content.FileProvider;

import com.renvodor.view.mvp.ActivityManager;
import com.renvodor.view.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Run by Robolectric before every test of every class (listed in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin). App statics outlive a test in the
 * sandbox: screens earlier tests left open would stay on the default EventBus and answer this test's events, and the
 * last tap ClickUtils keeps would drop this test's first taps (the test clock starts again from zero), and
 * FileProvider would keep the file roots of an earlier test's Application. So the screens
 * left open are destroyed, and EventBus, ClickUtils and FileProvider start afresh. The backend is started before the first
 * Application (NetworkService keeps the address it first reads), whichever class runs first.
 */
public final class FreshStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        TestBackend.shared();
        List<Activity> open = ReflectionHelpers.getStaticField(ActivityManager.class, "ACTIVITIES");
        for (Activity screen : new ArrayList<>(open)) {
            if (!screen.isDestroyed()) {
                ReflectionHelpers.callInstanceMethod(screen, "performDestroy");
            }
        }
        open.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ClickUtils.class, "sLastClickTime", 0L);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
