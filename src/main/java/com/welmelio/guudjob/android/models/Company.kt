/*
 * Holds a company's profile and makes it Parcelable so it can be passed in an Android Parcel. The
 * private constructor reads fields in exactly the order writeToParcel writes them, and the CREATOR
 * companion hands that constructor to the framework.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class Company(val id: String?, val name: String?, val avatar: Avatar?, val address: UserAddress?, val sponsor: Sponsor?, val premium: Boolean, val punctuation: Double, val ratingCount: Int, val placeId: String?, val departments: List<Department>?):
    Parcelable {
    /**
     * Must read the same types in the same order as writeToParcel; reordering either side shifts
     * every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Avatar::class.java.classLoader),
        parcel.readParcelable(UserAddress::class.java.classLoader),
        parcel.readParcelable(Sponsor::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(Department)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeParcelable(avatar, flags)
        parcel.writeParcelable(address, flags)
        parcel.writeParcelable(sponsor, flags)
        // The Boolean is stored as the byte 1 or 0, and any non-zero byte reads back as true.
        parcel.writeByte(if (premium) 1 else 0)
        parcel.writeDouble(punctuation)
        parcel.writeInt(ratingCount)
        parcel.writeString(placeId)
        // Written as a typed list and read back with createTypedArrayList(Department), so
        // Department's companion serves as its Parcelable creator.
        parcel.writeTypedList(departments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel)
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }
}
