/*
 * Deep-link target that opens the company detail activity directly, not through the router, with
 * the id in the "companyId" extra.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity

class CompanyLink(private val companyId: String) : DeepLinkTarget() {
    /**
     * The intent names the detail activity explicitly, so createTaskStack puts the home activity
     * below it.
     */
    override fun createIntent(context: Context): Intent = Intent(context, CompanyDetailActivity::class.java).putExtra("companyId", companyId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(companyId)
    }

    companion object CREATOR : Parcelable.Creator<CompanyLink> {
        /**
         * Reads the single string that writeToParcel appended after the base's empty write.
         */
        override fun createFromParcel(parcel: Parcel): CompanyLink = CompanyLink(parcel.readString()!!)
        override fun newArray(size: Int): Array<CompanyLink?> = arrayOfNulls(size)
    }
}
