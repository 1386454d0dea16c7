/*
 * A deep-link target that opens the home screen. It holds no state, so the Parcelable creator
 * rebuilds it without reading the parcel.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkTarget
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

class MainLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)

    companion object CREATOR : Parcelable.Creator<MainLink> {
        // Reads nothing from the parcel. Every instance opens the same screen.
        override fun createFromParcel(parcel: Parcel): MainLink = MainLink()
        override fun newArray(size: Int): Array<MainLink?> = arrayOfNulls(size)
    }
}
