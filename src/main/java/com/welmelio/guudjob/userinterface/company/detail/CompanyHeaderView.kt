/*
 * Inflates its own layout on construction and fills the avatar, sponsor, name and address views
 * from the Company passed to setCompany. setCompany stores the company and binds every part at
 * once, and the bind methods read that lateinit field, so they must not run before it. A missing
 * name or image url becomes an empty string, and the sponsor view is only made visible when the
 * company has a sponsor.
 */
package com.welmelio.guudjob.userinterface.company.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.userinterface.views.AvatarView
import com.welmelio.guudjob.userinterface.views.SponsorView
import app.avatar.AvatarItem
import items.SponsorItem

/**
 * Only the two-argument constructor exists, with a non-null AttributeSet, so the view can be
 * inflated from layout XML but not built from a context alone.
 */
class CompanyHeaderView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    init {
        View.inflate(ctx, R.layout.view_company_header, this)
    }

    private fun bindAvatar() {
        findViewById<AvatarView>(ResourceIds.avatarView).item = AvatarItem(
                company.name ?: "", company.avatar?.mediumUrl ?: "")
    }

    private fun bindSponsor() {
        findViewById<SponsorView>(ResourceIds.sponsorView).run {
            item = SponsorItem(company.sponsor?.image?.mediumUrl ?: "")

            visibility = View.VISIBLE
        }
    }

    private fun bindName() {
        findViewById<TextView>(ResourceIds.nameTextView).text = company.name
    }

    private fun bindAddress() {
        findViewById<TextView>(ResourceIds.addressTextView).text =
                company.address?.rawAddress
    }

    private fun bindAll() {
        bindAvatar()

        if (company.sponsor != null) {
            bindSponsor()
        }

        bindName()

        bindAddress()
    }

    /**
     * Set only through setCompany; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var company: Company

    fun setCompany(company: Company) {
        this.company = company

        bindAll()
    }
}
