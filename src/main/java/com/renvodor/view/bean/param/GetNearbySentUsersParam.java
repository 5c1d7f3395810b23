/*
 * Request body for nearby couriers; latitude and longitude travel as strings, not numbers.
 */
package com.renvodor.view.bean.param;

/**
 * 附近的快送员
 */
public class GetNearbySentUsersParam {
    private String lat;
    private String lng;

    public GetNearbySentUsersParam(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
