package com.renvodor.model.base.interfaces

import android.os.Bundle

/**
 * A map that shows an order: type "drawLocation" (startLat, startLng, endLat, endLng, distance,
 * drawType) draws the route, type "courier" (lat, lng, isEnd) places the courier.
 */
interface IEPMapView {
    fun onChanged(bundle: Bundle)
}
