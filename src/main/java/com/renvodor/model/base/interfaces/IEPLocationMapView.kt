package com.renvodor.model.base.interfaces

import android.os.Bundle

/**
 * A map centred on a chosen point: key "move" (lat, lng) moves it, key "courier" (a list of
 * Location) shows couriers nearby. Each finished drag of the map is reported to the listener.
 */
interface IEPLocationMapView {
    fun SPListener(listener: EPLocationListener)
    fun onChanged(bundle: Bundle)
}
