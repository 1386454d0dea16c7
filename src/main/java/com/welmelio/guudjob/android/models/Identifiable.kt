/*
 * Wraps one id string as a Parcelable, so it can be written to an Android Parcel and rebuilt from
 * one.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class Identifiable(val id: String) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; the !! throws if the parcel holds a
     * null string.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static member named CREATOR to rebuild Parcelable objects, which is why
     * the companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<Identifiable> {
        override fun createFromParcel(parcel: Parcel): Identifiable {
            return Identifiable(parcel)
        }

        override fun newArray(size: Int): Array<Identifiable?> {
            return arrayOfNulls(size)
        }
    }
}
