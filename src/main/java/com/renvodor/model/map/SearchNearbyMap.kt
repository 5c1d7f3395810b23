/*
 * Turns one coordinate into at most one place by Baidu reverse geocoding and reports it to the
 * listener as a list. The GeoCoder is created lazily on the first search and registers this object
 * for its callbacks. close destroys the coder and drops the listener, and a later search then
 * builds a fresh coder. Each reverse-geocode callback calls the listener, with an empty list when
 * the lookup fails.
 */
package com.renvodor.model.map

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.renvodor.model.base.data.EPLocation
import com.renvodor.model.base.data.SearchPoisBean
import com.renvodor.model.base.interfaces.AddressSearchListener
import com.renvodor.model.base.interfaces.IEPNearbySearch

/**
 * The place at a point, by Baidu reverse geocoding.
 */
class SearchNearbyMap : IEPNearbySearch, OnGetGeoCoderResultListener {

    private var geoCoder: GeoCoder? = null
    private var listener: AddressSearchListener? = null

    override fun listener(listener: AddressSearchListener) {
        this.listener = listener
    }

    override fun search(location: EPLocation) {
        // One coder is reused across searches, so its callback is registered only once per coder.
        val coder = geoCoder ?: GeoCoder.newInstance().also {
            it.setOnGetGeoCodeResultListener(this)
            geoCoder = it
        }
        coder.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(location.lat, location.lng)))
    }

    /**
     * Only reverse geocoding is requested, so forward-geocode results are ignored.
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        val places = ArrayList<SearchPoisBean>()
        val location = result?.location
        // A null result, any error code or a missing location all give an empty list, so the
        // listener still hears back on failure.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && location != null) {
            val address = result.address ?: ""
            // The address fills both text fields, with an empty string if it is null. The location
            // comes from the result rather than from the queried point.
            places.add(SearchPoisBean(address, address, 0, EPLocation(location.latitude, location.longitude)))
        }
        // After close the listener is null, so a late result is dropped.
        listener?.searchCall(places)
    }

    override fun close() {
        geoCoder?.destroy()
        geoCoder = null
        listener = null
    }
}
