/*
 * Fills a company section of a search summary screen: it supplies the header and footer strings,
 * logs a company search analytics event from onBeforeSearch, and opens the full company search
 * activity for a query. The results come from an embedded company list fragment built in limited
 * mode, which takes this fragment as its listener.
 */
package app.company.search

import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.CompanySearchResult
import com.welmelio.guudjob.userinterface.globalsearch.company.global.CompanyFullSearchActivity
import app.analytics.Analytics
import app.companylist.CompanyListFragment
import globalsearch.SearchFragment
import search.summary.SearchSummaryFragment

class CompanySearchFragment : SearchSummaryFragment<CompanySearchResult>() {
    companion object {
        fun newInstance(latitude: Double?, longitude: Double?): SearchSummaryFragment<CompanySearchResult> =
            CompanySearchFragment().apply {
                // createArguments can return null, and then the fragment's arguments are left
                // unset instead of being replaced with null.
                SearchSummaryFragment.createArguments(latitude, longitude)?.let { arguments = it }
            }
    }

    override fun getHeaderTitle(): String =
        getString(R.string.company_section_header)

    override fun onBeforeSearch() {
        Analytics.getInstance().logCompanySearch()
    }

    override fun showQuery(query: String?) {
        CompanyFullSearchActivity.start(this, query)
    }

    override fun getSummaryFormat(): String =
        getString(R.string.company_section_footer)

    /**
     * The list is created with limited = true and registers this fragment as its listener, so list
     * events arrive at this summary fragment.
     */
    override fun createSearchFragment(latitude: Double?, longitude: Double?): SearchFragment<CompanySearchResult> =
        CompanyListFragment.newInstance(latitude, longitude, limited = true).also { it.setListener(this@CompanySearchFragment) }

}
