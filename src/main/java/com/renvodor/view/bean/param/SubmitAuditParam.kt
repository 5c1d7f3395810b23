/*
 * Holds the audit form fields as mutable properties and carries them between Android components as
 * a Parcelable. writeToParcel writes twelve fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR rebuilds instances through that constructor. role is
 * a constant, so it is not written to the parcel.
 */
package com.renvodor.view.bean.param

import android.os.Parcel
import android.os.Parcelable

/**
 * 表单提交参数
 */

class SubmitAuditParam() : Parcelable {

    val role = "1"
    var cardNo: String = ""
    var cardPhoto: Int = 0
    var cardRPhoto: Int = 0
    var cardSPhoto: Int = 0
    var city: String = ""
    var contactsId: Int = 0
    var district: String = ""
    var loginName: String = ""
    var name: String = ""
    var province: String = ""
    /**
     * -1 means no vehicle has been chosen yet, and isContainEmpty treats -1 as missing.
     */
    var vehicle: Int = -1
    var workType: String = ""


    /**
     * Reads must match the order and types used in writeToParcel exactly, or later fields take the
     * wrong values. Null strings fall back to empty.
     */
    constructor(parcel: Parcel) : this() {
        cardNo = parcel.readString() ?: ""
        cardPhoto = parcel.readInt()
        cardRPhoto = parcel.readInt()
        cardSPhoto = parcel.readInt()
        city = parcel.readString() ?: ""
        contactsId = parcel.readInt()
        district = parcel.readString() ?: ""
        loginName = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        province = parcel.readString() ?: ""
        vehicle = parcel.readInt()
        workType = parcel.readString() ?: ""
    }

    override fun toString(): String {
        return "SubmitAuditParam(cardNo='$cardNo', cardPhoto=$cardPhoto, cardRPhoto=$cardRPhoto, cardSPhoto=$cardSPhoto, city='$city', contactsId='$contactsId', district='$district', loginName='$loginName', name='$name', province='$province', vehicle='$vehicle', workType='$workType')"
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNo)
        parcel.writeInt(cardPhoto)
        parcel.writeInt(cardRPhoto)
        parcel.writeInt(cardSPhoto)
        parcel.writeString(city)
        parcel.writeInt(contactsId)
        parcel.writeString(district)
        parcel.writeString(loginName)
        parcel.writeString(name)
        parcel.writeString(province)
        parcel.writeInt(vehicle)
        parcel.writeString(workType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an all-null array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<SubmitAuditParam> {
        override fun createFromParcel(parcel: Parcel): SubmitAuditParam {
            return SubmitAuditParam(parcel)
        }

        override fun newArray(size: Int): Array<SubmitAuditParam?> {
            return arrayOfNulls(size)
        }
    }
}
