/*
 * An immutable latitude/longitude pair that can be passed through a Parcel. The Parcel constructor
 * must read the values in the same order writeToParcel writes them: lat, then lng.
 */
package com.renvodor.model.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class EPLocation(
        val lat: Double,
        val lng: Double) : Parcelable {
    /**
     * If this order differs from writeToParcel, the two coordinates come back swapped.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<EPLocation> {
        override fun createFromParcel(parcel: Parcel): EPLocation {
            return EPLocation(parcel)
        }

        override fun newArray(size: Int): Array<EPLocation?> {
            return arrayOfNulls(size)
        }
    }

}
