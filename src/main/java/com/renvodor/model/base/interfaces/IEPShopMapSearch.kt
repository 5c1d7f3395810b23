package com.renvodor.model.base.interfaces

import com.renvodor.model.base.data.EPLocation

/**
 * Shops matching a keyword around a point, page by page (page 0 first).
 */
interface IEPShopMapSearch {
    fun listener(listener: AddressSearchListener)
    fun search(page: Int, keyword: String, location: EPLocation)
    fun close()
}
