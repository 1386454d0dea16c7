/*
 * Parcelable profile in which only id is required. Nested Parcelables go through writeParcelable,
 * the two RatingInfo values through typed objects, and numberOfAppreciations through writeValue so
 * that a null count survives. The parcel constructor reads the eleven fields in the same order.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's position at a company (or as a freelancer) and the ratings received in it. Only the id
 * is required.
 */
data class Profile(val id: String,
                   val user: User?,
                   val job: Job?,
                   val company: Company?,
                   val department: Department?,
                   val address: UserAddress?,
                   val description: String?,
                   val link: String?,
                   val externalRating: RatingInfo?,
                   val internalRating: RatingInfo?,
                   val numberOfAppreciations: Int?) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readParcelable(User::class.java.classLoader),
            parcel.readParcelable(Job::class.java.classLoader),
            parcel.readParcelable(Company::class.java.classLoader),
            parcel.readParcelable(Department::class.java.classLoader),
            parcel.readParcelable(UserAddress::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readTypedObject(RatingInfo.CREATOR),
            parcel.readTypedObject(RatingInfo.CREATOR),
            parcel.readValue(Int::class.java.classLoader) as Int?)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A null object is written as a bare null marker, which readParcelable returns as null, so
        // each missing nested object comes back as null.
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(job, flags)
        parcel.writeParcelable(company, flags)
        parcel.writeParcelable(department, flags)
        parcel.writeParcelable(address, flags)
        parcel.writeString(description)
        parcel.writeString(link)
        // RatingInfo keeps its creator in the companion, so it is written and read as a typed object.
        parcel.writeTypedObject(externalRating, flags)
        parcel.writeTypedObject(internalRating, flags)
        // writeValue tags the Int with its type; for example, 3 reads back as 3 and null reads
        // back as null, which the cast to Int? accepts.
        parcel.writeValue(numberOfAppreciations)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel) = Profile(parcel)

            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
