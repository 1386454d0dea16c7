/*
 * Opens the company variant of the generic full search screen, passing an optional starting query
 * as an extra, and gives the base activity the fragment to show for a query.
 */
package com.welmelio.guudjob.userinterface.globalsearch.company.global

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.welmelio.guudjob.android.models.CompanySearchResult
import app.companylist.FullCompanySearchFragment
import fullsearch.FullSearchActivity
import fullsearch.FullSearchFragment
import launcher.ActivityLauncher
import app.ui.usersearch.UserSearchFragment

class CompanyFullSearchActivity: FullSearchActivity<CompanySearchResult>() {
    companion object CompanyFullSearchLauncher {
        fun start(fragment: Fragment, initialQuery: String?) {
            // A null initialQuery skips the let block, so the elvis branch starts the activity
            // with no extra; a fragment without an activity makes start return without launching.
            initialQuery?.let {
                ActivityLauncher.startActivity(fragment.activity ?: return, CompanyFullSearchActivity::class.java, "initialQuery" to it)
            } ?: ActivityLauncher.startActivity(fragment.activity ?: return, CompanyFullSearchActivity::class.java)
        }

        fun createIntent(context: Context) = Intent(context, CompanyFullSearchActivity::class.java)
    }

    override fun createFragment(query: String?, searchMode: UserSearchFragment.SearchMode): FullSearchFragment<CompanySearchResult> {
        // searchMode is ignored here, so only the query reaches the company fragment.
        return FullCompanySearchFragment.newInstance(query)
    }
}
