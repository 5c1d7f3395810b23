/*
 * Stand-in for the Baidu Map SDK POI search (com.baidu.mapapi, not served by Maven Central): no network.
 * A search makes its places from its keywords ("$" between several) and its point: for each keyword
 * up to PLACES_PER_KEYWORD places spread around the point inside the radius, each named after a
 * made-up street at its own coordinate plus the keyword, and answers one page of them on the main
 * thread. A city search centres on the device point (renvodor.location.lat / lng, as the location
 * stand-in) and writes the city asked for into the addresses.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private static final int PLACES_PER_KEYWORD = 12;
    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        LatLng device = new LatLng(Double.parseDouble(System.getProperty("renvodor.location.lat", "30.27")),
                Double.parseDouble(System.getProperty("renvodor.location.lng", "120.15")));
        return search(device, 5000, option.mCity, option.mKeyword, option.mPageNum, option.mPageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return search(option.mLocation, option.mRadius, System.getProperty("renvodor.location.city", "杭州市"),
                option.mKeyword, option.mPageNum, option.mPageCapacity);
    }

    private boolean search(LatLng centre, int radius, String city, String keyword, int pageNum, int pageCapacity) {
        if (mDestroyed || centre == null || keyword == null) return false;
        List<String> words = new ArrayList<>();
        for (String w : keyword.split("\\$")) {
            if (!w.trim().isEmpty()) words.add(w.trim());
        }
        List<PoiInfo> all = new ArrayList<>();
        for (int i = 0; i < PLACES_PER_KEYWORD; i++) {
            for (String w : words) {
                all.add(place(centre, radius, city == null ? "" : city, w, i));
            }
        }
        int from = Math.min(all.size(), Math.max(0, pageNum) * pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageCapacity))));
        if (result.getAllPoi().isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) mListener.onGetPoiResult(result);
        });
        return true;
    }

    /** The i-th place of a keyword: nearer places first, on a spiral around the centre. */
    private static PoiInfo place(LatLng centre, int radius, String city, String word, int i) {
        double metres = radius * (i + 1.0) / (PLACES_PER_KEYWORD + 1);
        double bearing = Math.toRadians(i * 137.5 + (word.hashCode() & 0xff));
        double lat = centre.latitude + metres * Math.cos(bearing) / 111320;
        double lng = centre.longitude + metres * Math.sin(bearing) / (111320 * Math.cos(Math.toRadians(centre.latitude)));
        String street = String.format(Locale.CHINA, "纬%d经%d路%d号", (int) Math.floor(Math.abs(lat) * 100),
                (int) Math.floor(Math.abs(lng) * 100), (int) (Math.abs(lat * 1e5 + lng * 1e5) % 200) + 1);
        PoiInfo info = new PoiInfo();
        info.name = street + word;
        info.address = city + street;
        info.city = city;
        info.location = new LatLng(lat, lng);
        return info;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
