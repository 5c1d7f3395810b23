/*
 * Stand-in for the Baidu Map SDK search (com.baidu.mapapi, not served by Maven Central): the result
 * of an address to coordinate search.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
