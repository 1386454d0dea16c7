/*
 * A Parcelable wrapper around one nullable level name. The name is written as a single string and
 * read back by the private constructor. A null name comes back as null after the round trip, not
 * as the default empty string, because the argument is passed explicitly.
 */
package com.welmelio.guudjob.android.models.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * The level a user has reached; the name is empty until one is known.
 */
class UserLevel(var name: String? = "") : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLevel> {
        override fun createFromParcel(parcel: Parcel): UserLevel {
            return UserLevel(parcel)
        }

        override fun newArray(size: Int): Array<UserLevel?> {
            return arrayOfNulls(size)
        }
    }
}
