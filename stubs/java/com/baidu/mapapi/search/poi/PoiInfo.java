/*
 * Stand-in for the Baidu Map SDK POI search (com.baidu.mapapi, not served by Maven Central): a place.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
