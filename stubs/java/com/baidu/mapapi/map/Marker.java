/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): a marker on the map.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final LatLng mPosition;
    final BitmapDescriptor mIcon;

    Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mIcon = options.mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
