/*
 * A Parcelable account record. The parcel constructor reads the four strings in exactly the order
 * writeToParcel writes them, and the CREATOR companion lets Android rebuild instances from a
 * Parcel.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A Twitter account that can be invited; username is the screen name and picture the avatar URL.
 */
data class TwitterUser(val id: String, val username: String, val name: String, val picture: String) : Parcelable {

    /**
     * Each read is asserted non-null, so a parcel holding a null string for any field throws
     * instead of building the object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeString(picture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TwitterUser> {
        override fun createFromParcel(parcel: Parcel): TwitterUser {
            return TwitterUser(parcel)
        }

        override fun newArray(size: Int): Array<TwitterUser?> {
            return arrayOfNulls(size)
        }
    }
}
