package com.renvodor.model.map

import com.renvodor.model.base.data.EPLocation

/**
 * Straight-line distance in metres between two points (great circle on a sphere of the earth's
 * mean radius).
 */
class MapDistanceUtil {

    fun getDistance(start: EPLocation, end: EPLocation): Double {
        val lat1 = Math.toRadians(start.lat)
        val lat2 = Math.toRadians(end.lat)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(end.lng - start.lng)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)))
    }

    companion object {
        private const val EARTH_RADIUS = 6371008.8
    }
}
