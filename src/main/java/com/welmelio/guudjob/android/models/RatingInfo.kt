/*
 * Carries an average, a count and an optional current-user rating id, and implements Parcelable so
 * Android can flatten it and rebuild it through CREATOR.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class RatingInfo(val average: Double,
                      val count: Int,
                      val currentUserRatingId: String?) : Parcelable{

    /**
     * Reads a double, an int, then a string, matching the write order in writeToParcel; changing
     * one side without the other misreads fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString())


    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(average)
        parcel.writeInt(count)
        parcel.writeString(currentUserRatingId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingInfo> = object : Parcelable.Creator<RatingInfo> {
            override fun createFromParcel(parcel: Parcel): RatingInfo {
                return RatingInfo(parcel)
            }

            override fun newArray(size: Int): Array<RatingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
