/*
 * Summary section for user search results. It embeds a limited results fragment for the given
 * coordinates and titles the header by premium status. It also opens the full user search activity
 * for a query. newInstance stores the search mode in the arguments, and both the embedded list and
 * the full search use it.
 */
package app.ui.usersearch

import android.view.View
import app.session.SessionManager
import usersearch.UserSearchListFragment as UserSearchResultsFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserSearchResult
import com.welmelio.guudjob.userinterface.globalsearch.user.global.UserFullSearchActivity
import globalsearch.SearchFragment
import search.summary.SearchSummaryFragment

class UserSearchFragment : SearchSummaryFragment<UserSearchResult>() {

    private val searchMode by lazy {
        // A missing argument falls back to GLOBAL.
        arguments?.getSerializable(SEARCH_MODE) as SearchMode? ?: SearchMode.GLOBAL
    }

    /**
     * Read once per fragment instance, so the header title does not follow later premium changes.
     */
    private val premium by lazy { SessionManager.getInstance().isPremium(context) }

    override fun getHeaderTitle() = if (premium) getString(R.string.user_section_header_premium) else getString(R.string.user_section_header)

    override fun showQuery(query: String?) {
        UserFullSearchActivity.start(this, query, searchMode)
    }

    private val viewCache = LinkedHashMap<Int, View>()

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache after the view is destroyed keeps getCachedView from returning views
        // of the old hierarchy.
        clearViews()
    }

    override fun getCachedView(id: Int): View? {
        // Only found views are cached, so an id that is absent is searched again on each call and
        // yields null while no view exists.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun createSearchFragment(latitude: Double?, longitude: Double?): SearchFragment<UserSearchResult> {
        return UserSearchResultsFragment.newInstance(latitude, longitude, limited = true, searchMode = searchMode).also {
            // The summary registers itself as the embedded list's listener.
            it.setListener(this)
        }
    }

    override fun getSummaryFormat() = getString(R.string.user_section_footer)

    enum class SearchMode {GLOBAL, FEEDBACK, RECOGNITION}

    companion object {

        private const val SEARCH_MODE = "user_search_mode"

        fun newInstance(latitude: Double?, longitude: Double?, searchMode: SearchMode): SearchSummaryFragment<UserSearchResult> {
            val fragment = UserSearchFragment()
            // Starts from the base class's coordinate arguments and adds the mode to them.
            val args = SearchSummaryFragment.createArguments(latitude, longitude)
            args.putSerializable(SEARCH_MODE, searchMode)
            fragment.arguments = args
            return fragment
        }
    }
}
