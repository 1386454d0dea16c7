/*
 * Full-screen user search. newInstance packs the query and search mode with
 * FullSearchFragment.createArguments. createSearchFragment passes location, query and mode on to
 * UserSearchListFragment. The premium flag picks between the normal and premium subtitle and query
 * hint.
 */
package usersearch

import androidx.annotation.StringRes
import app.ui.usersearch.UserSearchFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserSearchResult
import fullsearch.FullSearchFragment
import globalsearch.SearchFragment
import app.session.SessionManager

class UserSearchFactory : FullSearchFragment<UserSearchResult>() {

    /**
     * Evaluated once, on first access, and not refreshed for this instance. It passes context as
     * it is at that moment, which is null before the fragment is attached.
     */
    private val isPremium by lazy { SessionManager.getInstance().isPremium(context) }

    companion object {

        fun newInstance(
            query: String?,
            searchMode: UserSearchFragment.SearchMode
        ): FullSearchFragment<UserSearchResult> {
            val factory = UserSearchFactory()
            factory.arguments = FullSearchFragment.createArguments(query, searchMode)
            return factory
        }

    }

    override fun createSearchFragment(
        latitude: Double?,
        longitude: Double?,
        query: String?,
        searchMode: UserSearchFragment.SearchMode
    ): SearchFragment<UserSearchResult> {
        // limited is left at its default of false.
        return UserSearchListFragment.newInstance(latitude, longitude, query, searchMode = searchMode)
    }

    @StringRes
    override fun getSubtitleRes(): Int = if (isPremium) R.string.full_user_search_footer_message_premium else R.string.full_user_search_footer_message

    @StringRes
    override fun getTitleRes(): Int = R.string.full_user_search_footer_title

    @StringRes
    override fun getQueryHintRes(): Int = if (isPremium) R.string.full_user_search_hint_premium else R.string.full_user_search_hint

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
