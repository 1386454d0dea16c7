/*
 * Header view that inflates its own layout into itself and, when given a Department through
 * setDepartment, fills the avatar, optional sponsor, company name, department name and address
 * from it. The department is stored in a lateinit field, so the bind methods may only run after
 * setDepartment. Missing nested company values fall back to an empty string, or to null for the
 * address.
 */
package com.welmelio.guudjob.userinterface.department.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.avatar.AvatarItem
import items.SponsorItem
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Department
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.SponsorView

class DepartmentHeaderView(
        ctx: Context,
        attrs: AttributeSet
) : ConstraintLayout(ctx, attrs) {

    /**
     * Accessing this before setDepartment throws an UninitializedPropertyAccessException.
     */
    private lateinit var department: Department

    init {
        View.inflate(ctx, R.layout.view_department_header, this)
    }

    private fun bindAvatar() {
        findViewById<AvatarView>(ResourceIds.departmentAvatar).setItem(
                AvatarItem(
                        department.name,
                        department.company?.avatar?.mediumUrl ?: ""
                )
        )
    }

    private fun bindSponsor() {
        // Only made visible here; when the company has no sponsor this method is skipped and the
        // view keeps the visibility the layout gives it.
        findViewById<SponsorView>(ResourceIds.sponsorView).apply {
            setItem(
                    SponsorItem(
                            department.company?.sponsor?.image?.mediumUrl ?: ""
                    )
            )
            visibility = View.VISIBLE
        }
    }

    private fun bindAddress() {
        findViewById<TextView>(ResourceIds.companyAddress).text =
                department.company?.address?.rawAddress
    }

    private fun bindName() {
        findViewById<TextView>(ResourceIds.companyName).text =
                department.company?.name ?: ""
    }

    private fun bindTitle() {
        findViewById<TextView>(ResourceIds.departmentName).text =
                department.name
    }

    private fun bindAll() {
        bindAvatar()
        // The sponsor is bound only when the company has one, so a null company or sponsor never
        // reaches SponsorItem.
        department.company?.sponsor?.let {
            bindSponsor()
        }
        bindName()
        bindTitle()
        bindAddress()
    }

    fun setDepartment(department: Department) {
        this.department = department
        bindAll()
    }
}
