/*
 * Pairs a name with a list of GeoCords and flattens both into an Android Parcel. The name is
 * written first, then the list as a typed list, which the Parcel constructor rebuilds through
 * GeoCords.CREATOR.
 */
package com.JalsaNo.Repository.shift.model

import android.os.Parcel
import android.os.Parcelable

data class LocationOutPutDetails(
    val name:String,
    val locations:List<GeoCords>,
):Parcelable
{

    // Reads the name before the list to match the write order. The !! relies on writeToParcel
    // having written the non-null name.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<GeoCords>().apply {
            // Must mirror writeTypedList in writeToParcel
            parcel.readTypedList(this, GeoCords.CREATOR)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeTypedList(locations)
    }


    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<LocationOutPutDetails> {
        override fun createFromParcel(parcel: Parcel): LocationOutPutDetails {
            return LocationOutPutDetails(parcel)
        }

        override fun newArray(size: Int): Array<LocationOutPutDetails?> {
            return arrayOfNulls(size)
        }
    }
}
