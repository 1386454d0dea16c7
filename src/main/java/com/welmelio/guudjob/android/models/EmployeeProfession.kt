/*
 * Holds a profession entry as a description, job, company and profile id, and implements
 * Parcelable so it can travel between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order, because a parcel has no field names.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class EmployeeProfession(
  val description: String?,
  val job: Job?,
  val company: Company?,
  val profileId: String?
): Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(description)
    parcel.writeParcelable(job, flags)
    parcel.writeParcelable(company, flags)
    parcel.writeString(profileId)
  }

  companion object CREATOR : Parcelable.Creator<EmployeeProfession> {
    override fun createFromParcel(parcel: Parcel): EmployeeProfession {
      return EmployeeProfession(parcel)
    }

    override fun newArray(size: Int): Array<EmployeeProfession?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Reads the fields in the order writeToParcel writes them. Every field is nullable, so null
   * strings and null parcelables are read back as null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readParcelable(Job::class.java.classLoader),
    parcel.readParcelable(Company::class.java.classLoader),
    parcel.readString()
  )

}
