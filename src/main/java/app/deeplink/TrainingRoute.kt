/*
 * Opens TrainingActivity with a required training id under the "trainingId" extra. That id is the
 * only field written to and read from a Parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.onboarding.TrainingActivity

class TrainingRoute(private val trainingId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, TrainingActivity::class.java).putExtra("trainingId", trainingId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(trainingId)
    }

    companion object CREATOR : Parcelable.Creator<TrainingRoute> {
        override fun createFromParcel(parcel: Parcel): TrainingRoute =
            TrainingRoute(parcel.readString()!!)

        override fun newArray(size: Int): Array<TrainingRoute?> = arrayOfNulls(size)
    }
}
