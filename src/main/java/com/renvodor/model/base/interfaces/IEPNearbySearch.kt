/*
 * Results reach the listener given to listener(); search() itself returns nothing.
 */
package com.renvodor.model.base.interfaces

import com.renvodor.model.base.data.EPLocation

/**
 * Places around a point.
 */
interface IEPNearbySearch {
    fun listener(listener: AddressSearchListener)
    fun search(location: EPLocation)
    fun close()
}
