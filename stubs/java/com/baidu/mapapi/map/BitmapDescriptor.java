/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): a marker icon.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int mResId;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }
}
