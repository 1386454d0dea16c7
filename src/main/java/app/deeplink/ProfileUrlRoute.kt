/*
 * Passes a nullable slug to ProfileUrlRouterActivity.createIntent to open a profile. The slug is
 * the only state saved to and restored from a Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.profile.detail.urlRouter.ProfileUrlRouterActivity

class ProfileUrlRoute(private val slug: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        ProfileUrlRouterActivity.createIntent(context, slug)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<ProfileUrlRoute> {
        override fun createFromParcel(parcel: Parcel): ProfileUrlRoute =
            ProfileUrlRoute(parcel.readString())

        override fun newArray(size: Int): Array<ProfileUrlRoute?> = arrayOfNulls(size)
    }
}
