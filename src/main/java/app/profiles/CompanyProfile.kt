/*
 * Carries a chosen company profile between screens as a Parcelable data class. writeToParcel and
 * the private parcel constructor must list the fields in the same order. CREATOR is the companion
 * the platform uses to rebuild single instances and arrays.
 */
package app.profiles

import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.android.models.Avatar

data class CompanyProfile(
    val id: String,
    val fullName: String?,
    val avatar: Avatar?,
    val avatarUrl: String?
) : Parcelable {
    /**
     * Fields must be read in the same order writeToParcel writes them. A null id here throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readParcelable(Avatar::class.java.classLoader),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        // The avatar is written by its own Parcelable code, and is read back with Avatar's class
        // loader.
        parcel.writeParcelable(avatar, flags)
        parcel.writeString(avatarUrl)
    }

    companion object CREATOR : Parcelable.Creator<CompanyProfile> {
        override fun createFromParcel(parcel: Parcel): CompanyProfile {
            return CompanyProfile(parcel)
        }

        override fun newArray(size: Int): Array<CompanyProfile?> {
            return arrayOfNulls(size)
        }
    }
}
