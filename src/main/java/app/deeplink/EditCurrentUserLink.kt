/*
 * Deep-link target that opens the user edit screen with no arguments. It has no fields, so it
 * writes nothing beyond the base and CREATOR returns a new instance.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity

class EditCurrentUserLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = EditUserActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<EditCurrentUserLink> {
        override fun createFromParcel(parcel: Parcel): EditCurrentUserLink = EditCurrentUserLink()
        override fun newArray(size: Int): Array<EditCurrentUserLink?> = arrayOfNulls(size)
    }
}
