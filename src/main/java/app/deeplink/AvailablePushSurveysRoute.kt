/*
 * Opens HomeActivity with an extra that selects the available push surveys view. The route has no
 * fields, so it writes nothing extra to a Parcel, and CREATOR simply builds a new instance.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity

class AvailablePushSurveysRoute : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, HomeActivity::class.java).apply {
            // HomeActivity gets this fixed string, which selects the view to show instead of the
            // default home screen.
            putExtra("EXTRA_GO_TO_SPECIFIC_VIEW", "available_push_surveys")
        }

    companion object CREATOR : Parcelable.Creator<AvailablePushSurveysRoute> {
        /**
         * Nothing is read because nothing route-specific was written.
         */
        override fun createFromParcel(parcel: Parcel): AvailablePushSurveysRoute = AvailablePushSurveysRoute()
        override fun newArray(size: Int): Array<AvailablePushSurveysRoute?> = arrayOfNulls(size)
    }
}
