/*
 * Deep-link target that opens PeldaNexActivity through its createIntent. It has no fields, so it
 * writes nothing and CREATOR reads nothing from the parcel.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.ranking.rated.PeldaNexActivity

class ProRankingLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = PeldaNexActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<ProRankingLink> {
        override fun createFromParcel(parcel: Parcel): ProRankingLink = ProRankingLink()
        override fun newArray(size: Int): Array<ProRankingLink?> = arrayOfNulls(size)
    }
}
