/*
 * Holds a freelance profession as a description, job, location and profile id. It is Parcelable
 * like EmployeeProfession, but has a UserAddress where that class has a company.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class FreelanceProfession(
  val description: String?,
  val job: Job?,
  val location: UserAddress?,
  val profileId: String?
): Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
    parcel.writeParcelable(job, flags)
    parcel.writeParcelable(location, flags)
    parcel.writeString(profileId)
  }

  companion object CREATOR : Parcelable.Creator<FreelanceProfession> {
    override fun createFromParcel(parcel: Parcel): FreelanceProfession {
      return FreelanceProfession(parcel)
    }

    override fun newArray(size: Int): Array<FreelanceProfession?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Private, so other code builds instances from a parcel only through CREATOR. Reads follow
   * writeToParcel's order, and nulls pass through because every field is nullable.
   */
  private constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readParcelable(Job::class.java.classLoader),
    parcel.readParcelable(UserAddress::class.java.classLoader),
    parcel.readString()
  )

}
