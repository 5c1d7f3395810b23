/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, RxJava2 flavour; not served by
 * Maven Central): request(...) emits true when every permission is already granted
 * (ContextCompat.checkSelfPermission), false otherwise. No permission dialog is shown.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
