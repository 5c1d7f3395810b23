package com.renvodor.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Points the app's settings at the backend replacement, and small steps a user takes on the way in. */
public final class TestBackend {

    private TestBackend() {
    }

    public static void pointAppAt(BackendServer server) {
        String url = "http://127.0.0.1:" + server.port();
        for (String key : new String[]{"renvodor.api.url", "renvodor.upload.url", "renvodor.map.url", "renvodor.wx.url", "renvodor.bugly.url"}) {
            System.setProperty(key, url);
        }
    }

    private static BackendServer shared;

    /**
     * One backend for all test classes of a run: NetworkService keeps the base URL it first reads, and Robolectric
     * keeps that static from one test class to the next. Call it before the Application starts (@BeforeClass).
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = BackendServer.start(0);
            Runtime.getRuntime().addShutdownHook(new Thread(shared::stop));
        }
        pointAppAt(shared);
        return shared;
    }

    /** Idles the main looper until done holds, at most 5 s: network answers come back on the main thread. */
    public static boolean await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
    }

    /** Clicks the view of a dialog whose text says yes ("同意", "确定", ...; not "不同意"). */
    public static boolean confirm(Dialog dialog) {
        return click(dialog.getWindow().getDecorView(), "同意", "确定", "确认");
    }

    static boolean click(View v, String... words) {
        if (v instanceof TextView && v.isClickable()) {
            String text = ((TextView) v).getText().toString();
            for (String w : words) {
                if (text.contains(w) && !text.startsWith("不")) {
                    return v.performClick();
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), words)) {
                    return true;
                }
            }
        }
        return false;
    }
}
