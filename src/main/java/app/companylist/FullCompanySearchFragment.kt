/*
 * Plugs company search into the full-screen search container. The base FullSearchFragment asks
 * createSearchFragment for the embedded result list and calls the three resource getters for its
 * title, subtitle and query hint.
 */
package app.companylist

import fullsearch.FullSearchFragment
import globalsearch.SearchFragment
import app.ui.usersearch.UserSearchFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.CompanySearchResult

class FullCompanySearchFragment : FullSearchFragment<CompanySearchResult>() {
    /**
     * searchMode is ignored and limited keeps its default, so the embedded list always passes
     * limited = false.
     */
    override fun createSearchFragment(
        latitude: Double?,
        longitude: Double?,
        query: String?,
        searchMode: UserSearchFragment.SearchMode
    ): SearchFragment<CompanySearchResult> = CompanyListFragment.newInstance(
        latitude = latitude,
        longitude = longitude,
        query = query
    )

    override fun getSubtitleRes() = R.string.full_company_search_footer_message
    override fun getTitleRes() = R.string.full_company_search_footer_title
    override fun getQueryHintRes() = R.string.full_company_search_hint

    companion object {

        fun newInstance(query: String?): FullSearchFragment<CompanySearchResult> {
            return FullCompanySearchFragment().apply {
                arguments = FullSearchFragment.createArguments(query)
            }
        }
    }
}
