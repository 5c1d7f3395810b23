/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): permission
 * checks; request() reports whether the permissions are already granted (no dialog is shown). The
 * location group name stands for the fine and coarse location permissions.
 */
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private final String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String[] permissions) {
        mPermissions = permissions;
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            String[] members = Manifest.permission_group.LOCATION.equals(permission)
                    ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}
                    : new String[]{permission};
            for (String member : members) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), member) != PackageManager.PERMISSION_GRANTED) return false;
            }
        }
        return true;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        if (mCallback == null) return;
        if (isGranted(mPermissions)) mCallback.onGranted();
        else mCallback.onDenied();
    }
}
