/*
 * Deep-link target that opens global search through createGlobalSearchIntent. It has no fields, so
 * the parcel holds nothing and CREATOR returns a fresh instance.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity

class SearchLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = GlobalSearchActivity.createGlobalSearchIntent(context)

    companion object CREATOR : Parcelable.Creator<SearchLink> {
        override fun createFromParcel(parcel: Parcel): SearchLink = SearchLink()
        override fun newArray(size: Int): Array<SearchLink?> = arrayOfNulls(size)
    }
}
