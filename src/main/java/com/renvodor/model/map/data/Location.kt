/*
 * Carries a latitude and longitude pair through Android Parcels: writeToParcel writes lat then
 * lng, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.renvodor.model.map.data

import android.os.Parcel
import android.os.Parcelable

data class Location constructor(val lat: Double, val lng: Double): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // A null parcel writes nothing.
        parcel?.writeDouble(lat)
        parcel?.writeDouble(lng)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel)
        }
        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
