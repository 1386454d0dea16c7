/*
 * Deep-link target that opens the company router for one company id. The id is written to the
 * parcel after the base fields and read back from the same position.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity

class CompaniesLink(private val companyId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = CompanyRouterActivity.createIntent(context, companyId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(companyId)
    }

    companion object CREATOR : Parcelable.Creator<CompaniesLink> {
        /**
         * readString()!! throws on a null string. writeToParcel always writes the non-null
         * companyId, so a parcel it produced has a value here.
         */
        override fun createFromParcel(parcel: Parcel): CompaniesLink = CompaniesLink(parcel.readString()!!)
        override fun newArray(size: Int): Array<CompaniesLink?> = arrayOfNulls(size)
    }
}
