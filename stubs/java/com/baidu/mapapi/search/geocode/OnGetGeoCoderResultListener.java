/*
 * Stand-in for the Baidu Map SDK search (com.baidu.mapapi, not served by Maven Central): receives
 * GeoCoder results.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
