/*
 * Builds the launch Intent through OpenRatingDetailActivity.createIntent with a nullable rating
 * id. The id is the only field saved to a Parcel and is read back unchanged by CREATOR.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity

class OpenRatingDetailRoute(private val ratingId: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        OpenRatingDetailActivity.createIntent(context, ratingId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(ratingId)
    }

    companion object CREATOR : Parcelable.Creator<OpenRatingDetailRoute> {
        override fun createFromParcel(parcel: Parcel): OpenRatingDetailRoute =
            OpenRatingDetailRoute(parcel.readString())

        override fun newArray(size: Int): Array<OpenRatingDetailRoute?> = arrayOfNulls(size)
    }
}
