/*
 * Opens HomeActivity with no extras. The route has no state, so CREATOR just creates a fresh
 * instance and nothing is written to the Parcel beyond what the base class does.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

class HomeRoute : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, HomeActivity::class.java)

    companion object CREATOR : Parcelable.Creator<HomeRoute> {
        // The route keeps no fields, so there is nothing to read back.
        override fun createFromParcel(parcel: Parcel): HomeRoute = HomeRoute()
        override fun newArray(size: Int): Array<HomeRoute?> = arrayOfNulls(size)
    }
}
