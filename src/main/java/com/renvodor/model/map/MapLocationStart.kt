/*
 * Each start() stops any running service and starts a new one that reports to the given listener;
 * stop() halts the current one.
 */
package com.renvodor.model.map

import android.content.Context
import android.os.Bundle
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.renvodor.model.base.interfaces.EPLocationListener
import com.renvodor.model.map.location.LocationService

/**
 * Starts the location service and hands every fix on as a Bundle: latitude, longitude (doubles),
 * adCode, poi, city, address (strings; "" when the fix lacks them).
 */
class MapLocationStart {

    private var service: LocationService? = null

    fun start(context: Context, listener: EPLocationListener) {
        service?.stop()
        // Built on the application context, so the service does not hold on to the calling screen.
        val locationService = LocationService(context.applicationContext)
        locationService.registerListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null fix is dropped without a callback.
                location ?: return
                val bundle = Bundle()
                bundle.putDouble("latitude", location.latitude)
                bundle.putDouble("longitude", location.longitude)
                // Missing strings become "", so receivers never get null for these keys.
                bundle.putString("adCode", location.adCode ?: "")
                bundle.putString("poi", location.locationDescribe ?: "")
                bundle.putString("city", location.city ?: "")
                bundle.putString("address", location.addrStr ?: "")
                listener.locationCall(bundle)
            }
        })
        locationService.start()
        // Stored only after starting, so the next stop() or start() targets this service.
        service = locationService
    }

    fun stop() {
        service?.stop()
    }
}
