/*
 * Stand-in for the Baidu Map SDK POI search (com.baidu.mapapi, not served by Maven Central): one page
 * of places found.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> mPois;

    PoiResult(List<PoiInfo> pois) {
        mPois = pois;
    }

    public List<PoiInfo> getAllPoi() {
        return mPois;
    }
}
