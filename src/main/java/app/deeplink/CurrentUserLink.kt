/*
 * Deep-link target that opens the user detail screen without any id. It has no fields, so the
 * parcel holds nothing of its own and CREATOR reads nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity

class CurrentUserLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = UserDetailActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<CurrentUserLink> {
        override fun createFromParcel(parcel: Parcel): CurrentUserLink = CurrentUserLink()
        override fun newArray(size: Int): Array<CurrentUserLink?> = arrayOfNulls(size)
    }
}
