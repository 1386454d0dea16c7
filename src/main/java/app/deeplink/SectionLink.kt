/*
 * Deep-link target that opens the department detail screen for a section id. The id is written
 * after the base fields and read back first in CREATOR.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity

class SectionLink(private val sectionId: String) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = DepartmentDetailActivity.createIntent(context, sectionId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(sectionId)
    }

    companion object CREATOR : Parcelable.Creator<SectionLink> {
        /**
         * The !! throws on a null string, which writeToParcel never writes because sectionId is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): SectionLink = SectionLink(parcel.readString()!!)
        override fun newArray(size: Int): Array<SectionLink?> = arrayOfNulls(size)
    }
}
