/*
 * Parcelable record of four fields: writeToParcel flattens them in a fixed order, and CREATOR
 * rebuilds them through the Parcel constructor.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class ProfileOption (val profileId: String,
                          val jobName: String?,
                          val ratingType: RatingType?,
                          val editable: Boolean) : Parcelable{

    /**
     * Reads in writeToParcel's order; a null profile id throws here, and any positive int reads as
     * editable.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString(),
            source.readSerializable() as RatingType?,
            source.readInt() > 0)


    override fun describeContents() = 0

    /**
     * The boolean is stored as 1 or 0, and the rating type travels as a Serializable.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(profileId)
        destination.writeString(jobName)
        destination.writeSerializable(ratingType)
        destination.writeInt(if (editable) 1 else 0)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android finds by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileOption> = object : Parcelable.Creator<ProfileOption> {
            override fun createFromParcel(parcel: Parcel) = ProfileOption(parcel)

            override fun newArray(size: Int): Array<ProfileOption?> = arrayOfNulls(size)
        }
    }
}
