/*
 * Opens UserNotificationsActivity with a bare Intent. The route has no state, so it adds nothing
 * to a Parcel, and CREATOR returns a new instance.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.usernotification.UserNotificationsActivity

class UserNotificationsRoute : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, UserNotificationsActivity::class.java)

    companion object CREATOR : Parcelable.Creator<UserNotificationsRoute> {
        // There are no fields to restore, so the parcel contents are not read.
        override fun createFromParcel(parcel: Parcel): UserNotificationsRoute = UserNotificationsRoute()
        override fun newArray(size: Int): Array<UserNotificationsRoute?> = arrayOfNulls(size)
    }
}
