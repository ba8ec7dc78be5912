/*
 * Holds a latitude and longitude pair and flattens it into an Android Parcel, writing lat before
 * long so the Parcel constructor can read them back.
 */
package com.JalsaNo.Repository.shift.model

import android.os.Parcel
import android.os.Parcelable

data class GeoCords(
    val lat: Double,
    val long: Double,
) : Parcelable {
    /**
     * Reads lat then long, which must match the order in writeToParcel because Parcel values carry
     * no names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoCords> {
        override fun createFromParcel(parcel: Parcel): GeoCords {
            return GeoCords(parcel)
        }

        override fun newArray(size: Int): Array<GeoCords?> {
            return arrayOfNulls(size)
        }
    }
}
