/*
 * Holds five strings as a Parcelable; @Parcelize generates the Parcel reading and writing code.
 */
package com.renvodor.view.bean.info

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ParseAddress(val name: String, val addresss: String, val detailsAddress: String, val mobile: String, val ext: String): Parcelable
