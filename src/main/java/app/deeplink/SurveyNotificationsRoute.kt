/*
 * Holds a required survey id and opens UserNotificationsActivity. The id is written to a Parcel
 * and read back by CREATOR, but the launch Intent carries no extras.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.usernotification.UserNotificationsActivity

class SurveyNotificationsRoute(private val surveyId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, UserNotificationsActivity::class.java)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(surveyId)
    }

    companion object CREATOR : Parcelable.Creator<SurveyNotificationsRoute> {
        override fun createFromParcel(parcel: Parcel): SurveyNotificationsRoute =
            SurveyNotificationsRoute(parcel.readString()!!)

        override fun newArray(size: Int): Array<SurveyNotificationsRoute?> = arrayOfNulls(size)
    }
}
