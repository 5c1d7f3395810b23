/*
 * Stand-in for the Baidu Map SDK search (com.baidu.mapapi, not served by Maven Central): the outcome
 * of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
