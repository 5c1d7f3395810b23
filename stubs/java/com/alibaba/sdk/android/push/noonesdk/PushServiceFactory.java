/*
 * Stand-in for Aliyun Mobile Push (com.aliyun.ams:alicloud-android-push, not served by Maven
 * Central): no server is reached. register and bindAccount report success on the main thread;
 * bindAccount keeps the account bound to this device, and the device id is a stable 32-hex-digit id
 * made from the device's ANDROID_ID and the package name.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushServiceFactory {
    private static Context sContext;
    private static String sAccount;
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            init(context);
            succeed(callback, getDeviceId());
        }

        @Override
        public String getDeviceId() {
            if (sContext == null) return "";
            String androidId = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] seed = (androidId + "/" + sContext.getPackageName()).getBytes(StandardCharsets.UTF_8);
            return UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            sAccount = account;
            succeed(callback, account);
        }
    };

    private PushServiceFactory() {
    }

    private static void succeed(CommonCallback callback, String response) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
