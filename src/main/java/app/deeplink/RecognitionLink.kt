/*
 * Deep-link target that opens the acknowledgement detail activity for one id. The id is passed in
 * the "destinationParam" extra and kept in the parcel after the base fields.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity

class RecognitionLink(private val recognitionId: String) : DeepLinkTarget() {
    /**
     * The intent has an explicit component, so createTaskStack places the home activity under it.
     */
    override fun createIntent(context: Context): Intent = Intent(context, AcknowledgementDetailActivity::class.java).putExtra("destinationParam", recognitionId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(recognitionId)
    }

    companion object CREATOR : Parcelable.Creator<RecognitionLink> {
        /**
         * Reads back the one string writeToParcel appended. The !! throws only on null.
         */
        override fun createFromParcel(parcel: Parcel): RecognitionLink = RecognitionLink(parcel.readString()!!)
        override fun newArray(size: Int): Array<RecognitionLink?> = arrayOfNulls(size)
    }
}
