package com.renvodor.model.map

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.renvodor.model.base.data.EPLocation
import com.renvodor.model.base.data.SearchPoisBean
import com.renvodor.model.base.interfaces.AddressSearchListener

/**
 * Baidu POI search shared by the keyword searches: one page of places at a time, handed to the
 * listener (an empty list when nothing more was found). Distances are measured from [center] when
 * the search has one, else 0.
 */
internal class PoiPageSearch : OnGetPoiSearchResultListener {

    var listener: AddressSearchListener? = null
    var center: EPLocation? = null
    private var poiSearch: PoiSearch? = null

    val search: PoiSearch
        get() = poiSearch ?: PoiSearch.newInstance().also {
            it.setOnGetPoiSearchResultListener(this)
            poiSearch = it
        }

    override fun onGetPoiResult(result: PoiResult?) {
        val places = ArrayList<SearchPoisBean>()
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            result.allPoi?.forEach { poi ->
                val at = poi.location ?: return@forEach
                val point = EPLocation(at.latitude, at.longitude)
                val distance = center?.let { MapDistanceUtil().getDistance(it, point).toInt() } ?: 0
                places.add(SearchPoisBean(poi.name ?: "", poi.address ?: "", distance, point))
            }
        }
        listener?.searchCall(places)
    }

    fun close() {
        poiSearch?.destroy()
        poiSearch = null
        listener = null
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
