package com.renvodor.model.base.interfaces

/**
 * Places matching a keyword inside a city, page by page (page 0 first).
 */
interface IEPAddressMapSearch {
    fun listener(listener: AddressSearchListener)
    fun search(page: Int, keyword: String, city: String)
    fun close()
}
