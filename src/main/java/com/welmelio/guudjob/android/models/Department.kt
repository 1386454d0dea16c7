/*
 * Department tree node that can be parcelled: writeToParcel writes id, name, count, company and
 * subsections, and the private parcel constructor reads them back in that order, using CREATOR for
 * the nested subsections.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class Department(val id: String, val name: String, val countProfiles: Int, val company: Company?, val subsections: List<Department>?) :
    Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(Company::class.java.classLoader),
        parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(countProfiles)
        parcel.writeParcelable(company, flags)
        // A null list is written as length -1, which createTypedArrayList turns back into null, so
        // a missing subsections list survives the round trip.
        parcel.writeTypedList(subsections)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Department> {
        override fun createFromParcel(parcel: Parcel): Department {
            return Department(parcel)
        }

        override fun newArray(size: Int): Array<Department?> {
            return arrayOfNulls(size)
        }
    }
}
