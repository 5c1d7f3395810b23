/*
 * Runs a paged keyword search for shops within RADIUS metres of a point through Baidu's nearby POI
 * search. A PoiPageSearch helper holds the listener, the search object and the cleanup.
 */
package com.renvodor.model.map

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.renvodor.model.base.data.EPLocation
import com.renvodor.model.base.interfaces.AddressSearchListener
import com.renvodor.model.base.interfaces.IEPShopMapSearch

/**
 * Shops matching a keyword within 5 km of a point, by Baidu POI search.
 */
class SearchShopMap : IEPShopMapSearch {

    private val poi = PoiPageSearch()

    override fun listener(listener: AddressSearchListener) {
        poi.listener = listener
    }

    override fun search(page: Int, keyword: String, location: EPLocation) {
        // The point is stored on the helper before each query, so it always matches the latest
        // search.
        poi.center = location
        poi.search.searchNearby(PoiNearbySearchOption().keyword(keyword).location(LatLng(location.lat, location.lng))
                .radius(RADIUS).pageNum(page).pageCapacity(PoiPageSearch.PAGE_SIZE))
    }

    override fun close() {
        poi.close()
    }

    companion object {
        /**
         * Baidu takes the radius in metres, so 5000 is the 5 km in the class comment.
         */
        private const val RADIUS = 5000
    }
}
