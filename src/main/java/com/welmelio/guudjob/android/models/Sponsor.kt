/*
 * Wraps one nullable Avatar so it can be parceled. writeToParcel writes it, and CREATOR rebuilds
 * it through the private constructor.
 */
package com.welmelio.guudjob.android.models

import android.os.Parcel
import android.os.Parcelable

data class Sponsor(

        val image: Avatar?


) : Parcelable {
    /**
     * Avatar's class loader lets the nested parcelable be resolved. Unlike the non-null sidebar
     * entries, a null image needs no fallback here because the property itself is nullable.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readParcelable(Avatar::class.java.classLoader)


    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sponsor> {
        override fun createFromParcel(parcel: Parcel): Sponsor {
            return Sponsor(parcel)
        }

        override fun newArray(size: Int): Array<Sponsor?> {
            return arrayOfNulls(size)
        }
    }
}
