/*
 * Passes a required slug to UserUrlRouterActivity.createIntent to open a user. The slug is the
 * only field written to a Parcel and restored by CREATOR.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.user.detail.urlRouter.UserUrlRouterActivity

class UserUrlRoute(private val slug: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        UserUrlRouterActivity.createIntent(context, slug)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<UserUrlRoute> {
        override fun createFromParcel(parcel: Parcel): UserUrlRoute =
            UserUrlRoute(parcel.readString()!!)

        override fun newArray(size: Int): Array<UserUrlRoute?> = arrayOfNulls(size)
    }
}
