/*
 * Stand-in for the Baidu Map SDK search (com.baidu.mapapi, not served by Maven Central): the
 * coordinate to look an address up for.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }
}
