/*
 * Hands a nullable main company id to MainCompanyDetailActivity.createIntent, which builds the
 * launch Intent. The id is the only state that is saved to and restored from a Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity

class MainCompanyDetailRoute(private val mainCompanyId: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        MainCompanyDetailActivity.createIntent(context, mainCompanyId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(mainCompanyId)
    }

    companion object CREATOR : Parcelable.Creator<MainCompanyDetailRoute> {
        override fun createFromParcel(parcel: Parcel): MainCompanyDetailRoute =
            MainCompanyDetailRoute(parcel.readString())

        override fun newArray(size: Int): Array<MainCompanyDetailRoute?> = arrayOfNulls(size)
    }
}
