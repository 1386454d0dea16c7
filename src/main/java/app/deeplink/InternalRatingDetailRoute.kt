/*
 * Opens InternalRatingDetailActivity for a possibly null rating id. The id is stored under the
 * "destinationParam" extra, and the same single string is written to and read from a Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity

class InternalRatingDetailRoute(private val ratingId: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, InternalRatingDetailActivity::class.java).putExtra("destinationParam", ratingId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(ratingId)
    }

    companion object CREATOR : Parcelable.Creator<InternalRatingDetailRoute> {
        override fun createFromParcel(parcel: Parcel): InternalRatingDetailRoute =
            InternalRatingDetailRoute(parcel.readString())

        override fun newArray(size: Int): Array<InternalRatingDetailRoute?> = arrayOfNulls(size)
    }
}
