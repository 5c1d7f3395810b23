/*
 * Declares the OAuth access-token exchange on the WX service: appid, secret, authorization code
 * and grant_type go as query parameters, and the JSON reply maps to AccessTokenInfo.
 */
package com.renvodor.view.network;

import com.renvodor.view.bean.info.AccessTokenInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WXAPIs {

    @GET("/sns/oauth2/access_token?")
    Observable<AccessTokenInfo> getAccessToken(@Query("appid") String appid,
                                               @Query("secret") String secret,
                                               @Query("code") String code,
                                               @Query("grant_type") String grant_type);

}
