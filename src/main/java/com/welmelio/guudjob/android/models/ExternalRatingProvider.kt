/*
 * Holds four required strings: a message, an action title, an icon URL and a destination URL.
 * Implements Parcelable by writing and reading them in that same order.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class ExternalRatingProvider(
  val message: String,
  val actionTitle: String,
  val actionIconUrl: String,
  val destinationUrl: String
): Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(message)
    parcel.writeString(actionTitle)
    parcel.writeString(actionIconUrl)
    parcel.writeString(destinationUrl)
  }

  /**
   * Each read is asserted non-null with !!, so a parcel with a null in any slot throws a
   * NullPointerException instead of building an object.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!
  )

  companion object CREATOR : Parcelable.Creator<ExternalRatingProvider> {
    override fun createFromParcel(parcel: Parcel): ExternalRatingProvider {
      return ExternalRatingProvider(parcel)
    }

    override fun newArray(size: Int): Array<ExternalRatingProvider?> {
      return arrayOfNulls(size)
    }
  }
}
