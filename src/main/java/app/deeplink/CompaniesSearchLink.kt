/*
 * Deep-link target that opens the full company search. It has no fields, so it adds nothing to the
 * base parcel, and CREATOR builds a fresh instance.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.globalsearch.company.global.CompanyFullSearchActivity

class CompaniesSearchLink : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = CompanyFullSearchActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<CompaniesSearchLink> {
        // Nothing is read, which matches the empty base writeToParcel.
        override fun createFromParcel(parcel: Parcel): CompaniesSearchLink = CompaniesSearchLink()
        override fun newArray(size: Int): Array<CompaniesSearchLink?> = arrayOfNulls(size)
    }
}
