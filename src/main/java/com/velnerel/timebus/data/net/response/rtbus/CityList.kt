package com.velnerel.timebus.data.net.response.rtbus

import android.os.Parcel
import android.os.Parcelable

/**
 * One city of the bus api; x and y are the longitude and latitude of its centre.
 */
class CityList(var city: String?, var cityid: String?, var x: Double = 0.0, var y: Double = 0.0) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(cityid)
        parcel.writeDouble(x)
        parcel.writeDouble(y)
    }

    companion object CREATOR : Parcelable.Creator<CityList> {
        override fun createFromParcel(parcel: Parcel) =
            CityList(parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<CityList>(size)
    }
}
