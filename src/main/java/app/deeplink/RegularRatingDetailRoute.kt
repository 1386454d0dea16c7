/*
 * Opens RegularRatingDetailActivity with a nullable rating id under the "destinationParam" extra.
 * It saves and restores that one string through a Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity

class RegularRatingDetailRoute(private val ratingId: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, RegularRatingDetailActivity::class.java).putExtra("destinationParam", ratingId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(ratingId)
    }

    companion object CREATOR : Parcelable.Creator<RegularRatingDetailRoute> {
        override fun createFromParcel(parcel: Parcel): RegularRatingDetailRoute =
            RegularRatingDetailRoute(parcel.readString())

        override fun newArray(size: Int): Array<RegularRatingDetailRoute?> = arrayOfNulls(size)
    }
}
