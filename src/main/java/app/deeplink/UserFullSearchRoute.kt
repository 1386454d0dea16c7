/*
 * Opens the user full search screen through UserFullSearchActivity.createIntent with no arguments.
 * The route has no fields, so CREATOR rebuilds it without reading from the Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.globalsearch.user.global.UserFullSearchActivity

class UserFullSearchRoute : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        UserFullSearchActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<UserFullSearchRoute> {
        // Nothing route-specific was written, so nothing is read.
        override fun createFromParcel(parcel: Parcel): UserFullSearchRoute = UserFullSearchRoute()
        override fun newArray(size: Int): Array<UserFullSearchRoute?> = arrayOfNulls(size)
    }
}
