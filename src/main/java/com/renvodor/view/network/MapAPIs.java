/*
 * Declares the reverse-geocoding GET on the map service, whose JSON reply plain Gson maps into
 * ReversalLocationInfo.
 */
package com.renvodor.view.network;

import com.renvodor.view.bean.info.ReversalLocationInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MapAPIs {

    /**
     * location and mcode are sent with encoded = true, so their values go into the query unescaped
     * and must already be URL-safe.
     */
    @GET("/geocoder/v2/")
    Observable<ReversalLocationInfo> getReversalLocation(@Query(value = "location", encoded = true) String location,
                                      @Query("output") String output,
                                      @Query("pois") int pois,
                                      @Query("ret_coordtype") String ret_coordtype,
                                      @Query("ak") String ak,
                                      @Query(value = "mcode", encoded = true) String mcode);

}
