package com.renvodor.model.base.interfaces

import android.os.Bundle

/**
 * Location and map callbacks, as a Bundle: a fix carries latitude, longitude, adCode, poi, city and
 * address; a map move carries key "move", lat and lon.
 */
interface EPLocationListener {
    fun locationCall(bundle: Bundle)
}
