/*
 * Device helpers for placing a call, copying text, reading this package's version and keeping a
 * per-install identifier. getUUID creates a random UUID once, stores it under DEVICE_UUID and
 * afterwards returns the stored value. It is synchronized so that two threads cannot each generate
 * and save a different identifier.
 */
package com.renvodor.view.utils.Tools;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.utils.ResUtils;

import java.util.UUID;

/**
 * 设备相关：拨号、复制、版本号、设备标识
 */
public class DeviceUtils {

    /**
     * 有拨号权限时直接呼叫，否则打开拨号盘
     */
    public static void callMobile(Context context, String mobile) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL dials at once but needs CALL_PHONE; without that permission, ACTION_DIAL
        // only opens the dialer with the number filled in.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // NEW_TASK lets this start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content; "text" is only the clip's label, not the copied
        // value.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this package gives 0 here and "" in getLocalVersionName.
            return 0;
        }
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 本机标识：首次使用时生成并保存
     */
    public static synchronized String getUUID() {
        Context context = ResUtils.getContext();
        String uuid = (String) SharedPreferencesHelper.get(context, "DEVICE_UUID", "");
        // An empty stored value means no identifier has been generated yet, so one is made and
        // saved before being returned.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            SharedPreferencesHelper.put(context, "DEVICE_UUID", uuid);
        }
        return uuid;
    }
}
