/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): how the own
 * location is shown on the map.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }
}
