/*
 * Parcelable record of one line at a nearby station, with the real-time distances of its current
 * and next bus. The short constructor builds one from a real-time answer and fills every field
 * that answer lacks with an empty string, zero or false. Parcelling writes nine strings, then
 * eight ints, then the price, and CREATOR reads them back in that same order. A field added on one
 * side must be added at the same position on the other.
 */
package com.velnerel.timebus.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One line serving a nearby station: the line, the station, the line's two ends, how many stations
 * and minutes the current bus (currentDest*) and the next one (nextDest*) are away, and whether
 * the line is a favourite.
 */
class NearbyBusBean(
    val bus_linenum: String,
    val title: String,
    val time: String,
    val busstop: String,
    val bus_staname: String,
    val lineStatus: Int,
    val step: Int,
    val currentDestStation: Int,
    val staStar: String,
    val staEnd: String,
    val busNum: Int,
    val price: Double,
    val latLng: String,
    var iscollect: Boolean,
    val bus_linestrid: String,
    val currentDestTime: Int = 0,
    val nextDestStation: Int = 0,
    val nextDestTime: Int = 0
) : Parcelable {

    /**
     * The one title fills both bus_linenum and title, and null station names become empty strings.
     */
    constructor(
        title: String, bus_staname: String?, sta_sta: String?, end_sta: String?,
        currentDestStation: Int, currentDestTime: Int, nextDestStation: Int, nextDestTime: Int
    ) : this(
        title, title, "", "", bus_staname ?: "", 0, 0, currentDestStation, sta_sta ?: "", end_sta ?: "",
        0, 0.0, "", false, "", currentDestTime, nextDestStation, nextDestTime
    )

    val stationName: String get() = bus_staname

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        for (s in arrayOf(bus_linenum, title, time, busstop, bus_staname, staStar, staEnd, latLng, bus_linestrid)) parcel.writeString(s)
        // iscollect travels as 1 or 0 at index 4 of this run of ints.
        for (i in intArrayOf(lineStatus, step, currentDestStation, busNum, if (iscollect) 1 else 0, currentDestTime, nextDestStation, nextDestTime)) parcel.writeInt(i)
        parcel.writeDouble(price)
    }

    companion object CREATOR : Parcelable.Creator<NearbyBusBean> {
        override fun createFromParcel(parcel: Parcel): NearbyBusBean {
            // The non-null assertion holds because every string field is non-null when it is
            // written.
            val s = Array(9) { parcel.readString()!! }
            val i = IntArray(8) { parcel.readInt() }
            // The price is read here, after both arrays are filled, which matches its place at the
            // end of the write.
            return NearbyBusBean(
                s[0], s[1], s[2], s[3], s[4], i[0], i[1], i[2], s[5], s[6], i[3], parcel.readDouble(), s[7], i[4] == 1, s[8],
                i[5], i[6], i[7]
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NearbyBusBean>(size)
    }
}
