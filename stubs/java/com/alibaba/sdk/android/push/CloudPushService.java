/*
 * Stand-in for Aliyun Mobile Push (com.aliyun.ams:alicloud-android-push, not served by Maven
 * Central): the push channel; the stand-in reaches no server and reports success.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void bindAccount(String account, CommonCallback callback);
}
