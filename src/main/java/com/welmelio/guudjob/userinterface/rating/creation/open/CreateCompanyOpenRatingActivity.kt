/*
 * Company variant of the open-rating screen. The company arrives as a parcelable intent extra and
 * is read on first use. The overridden hooks give the view model the company's id and supply the
 * displayed name and the company's sponsor. launch starts it plainly, and launchForResult starts
 * it from a fragment that expects a result.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.welmelio.guudjob.android.models.Company
import com.welmelio.guudjob.android.models.Sponsor
import app.viewmodel.CompanyRating
import org.jetbrains.anko.internals.AnkoInternals

class CreateCompanyOpenRatingActivity : CreateOpenRatingActivity() {

    /**
     * Lazy because the intent is not available at construction; the first access throws if the
     * extra is missing.
     */
    private val companyHolder = lazy { intent.getParcelableExtra<Company>(KEY_COMPANY)!! }
    private val company get() = companyHolder.value

    override fun createViewModel(): CompanyRating {
        // The provider scopes the model to this activity, so it survives configuration changes,
        // and companyId is reassigned on each call.
        val ratingModel = ViewModelProviders.of(this)[CompanyRating::class.java]
        // Throws if the parcelled company has no id.
        ratingModel.companyId = company.id!!
        return ratingModel
    }

    override fun provideRatedUserName(): String {
        return company.name!!
    }

    override fun provideCompanySponsor(): Sponsor? {
        return company.sponsor
    }

    companion object Launcher {
        fun launch(context: Context, company: Company) {
            AnkoInternals.internalStartActivity(context, CreateCompanyOpenRatingActivity::class.java, arrayOf(KEY_COMPANY to company))
        }
        fun launchForResult(fragment: Fragment, requestCode: Int, company: Company) {
            // Builds the intent from the fragment's context so the result returns to that fragment
            // under requestCode.
            fragment.startActivityForResult(fragment.context?.let { AnkoInternals.createIntent(it, CreateCompanyOpenRatingActivity::class.java, arrayOf(KEY_COMPANY to company)) }, requestCode)
        }

    }
}

private const val KEY_COMPANY = "company"
