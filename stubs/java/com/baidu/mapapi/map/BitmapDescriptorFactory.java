/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): marker icons from
 * drawable resources.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
