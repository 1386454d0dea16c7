/*
 * Deep-link target for a company id that opens the same router screen as CompaniesLink. The id
 * travels in the parcel after the base class's empty contribution.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity

class CompanyIdLink(private val companyId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = CompanyRouterActivity.createIntent(context, companyId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(companyId)
    }

    companion object CREATOR : Parcelable.Creator<CompanyIdLink> {
        /**
         * The id is read first because the base writes nothing before it. The !! fails only on a
         * null string.
         */
        override fun createFromParcel(parcel: Parcel): CompanyIdLink = CompanyIdLink(parcel.readString()!!)
        override fun newArray(size: Int): Array<CompanyIdLink?> = arrayOfNulls(size)
    }
}
