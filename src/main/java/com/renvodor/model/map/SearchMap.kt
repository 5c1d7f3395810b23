/*
 * Runs a paged keyword search for places in one city through Baidu's POI city search. The listener
 * and the search object both live on a PoiPageSearch helper, and close hands cleanup to that
 * helper.
 */
package com.renvodor.model.map

import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.renvodor.model.base.interfaces.AddressSearchListener
import com.renvodor.model.base.interfaces.IEPAddressMapSearch

/**
 * Places matching a keyword inside a city, by Baidu POI search.
 */
class SearchMap : IEPAddressMapSearch {

    private val poi = PoiPageSearch()

    override fun listener(listener: AddressSearchListener) {
        poi.listener = listener
    }

    override fun search(page: Int, keyword: String, city: String) {
        // The caller's page number goes straight to Baidu, and each page is limited to
        // PoiPageSearch.PAGE_SIZE places.
        poi.search.searchInCity(PoiCitySearchOption().city(city).keyword(keyword).pageNum(page).pageCapacity(PoiPageSearch.PAGE_SIZE))
    }

    override fun close() {
        poi.close()
    }
}
