/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by Maven Central): what can be added
 * to a BaiduMap.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
