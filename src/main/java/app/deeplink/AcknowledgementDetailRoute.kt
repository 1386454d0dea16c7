/*
 * Turns a required id into a launch Intent for AcknowledgementDetailActivity and lets the route
 * travel inside a Parcel. writeToParcel stores the id, and CREATOR reads it back to rebuild the
 * route.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity

class AcknowledgementDetailRoute(private val priteNorId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, AcknowledgementDetailActivity::class.java).apply {
            putExtra("destinationParam", priteNorId)
            // This flag is always true from this route and is sent together with the id.
            putExtra("group_acknowledgement", true)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(priteNorId)
    }

    companion object CREATOR : Parcelable.Creator<AcknowledgementDetailRoute> {
        override fun createFromParcel(parcel: Parcel): AcknowledgementDetailRoute =
            AcknowledgementDetailRoute(parcel.readString()!!)

        override fun newArray(size: Int): Array<AcknowledgementDetailRoute?> = arrayOfNulls(size)
    }
}
