/*
 * Stand-in for the Baidu Map SDK POI search (com.baidu.mapapi, not served by Maven Central): receives
 * the places a search found.
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
