/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by Maven Central): one
 * location fix as LocationClient delivers it.
 */
package com.baidu.location;

public class BDLocation {
    private final double mLatitude, mLongitude;
    private final String mCity, mAddress, mAdCode;

    BDLocation(double latitude, double longitude, String city, String address, String adCode) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mAddress = address;
        mAdCode = adCode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddrStr() {
        return mAddress;
    }

    public String getAdCode() {
        return mAdCode;
    }

    /** Baidu's "near ..." description of the place. */
    public String getLocationDescribe() {
        return "在" + mAddress + "附近";
    }
}
