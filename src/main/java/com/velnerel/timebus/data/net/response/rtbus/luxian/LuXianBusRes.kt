package com.velnerel.timebus.data.net.response.rtbus.luxian

import android.os.Parcel
import android.os.Parcelable

/**
 * One direction of a line found by a search: its end and start stations, id, number and station.
 */
class LuXianBusRes(
    val bus_endstan: String?,
    val bus_stastan: String?,
    val bus_linestrid: String?,
    val bus_linenum: String?,
    val bus_staname: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (value in arrayOf(bus_endstan, bus_stastan, bus_linestrid, bus_linenum, bus_staname)) parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<LuXianBusRes> {
        override fun createFromParcel(parcel: Parcel) = LuXianBusRes(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<LuXianBusRes>(size)
    }
}
