/*
 * Stand-in for Aliyun Mobile Push (com.aliyun.ams:alicloud-android-push, not served by Maven
 * Central): the outcome of a push service call.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
