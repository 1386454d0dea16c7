/*
 * User search results list. newInstance adds the search mode to the base search arguments, and the
 * lazy searchMode reads it back, falling back to GLOBAL. A tapped result opens the user detail
 * screen with a launch action chosen from that mode. The premium flag only changes the
 * empty-results message.
 */
package usersearch

import app.ui.usersearch.UserSearchFragment
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.UserSearchResult
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import globalsearch.SearchFragment
import repository.UserListPresenter
import app.session.SessionManager
import userlist.UserListAdapter

class UserSearchListFragment : SearchFragment<UserSearchResult>() {

    private val isPremium by lazy { SessionManager.getInstance().isPremium(context) }

    private val searchMode: UserSearchFragment.SearchMode by lazy {
        // If the arguments or the key are absent, or the stored value is null, the mode becomes
        // GLOBAL.
        arguments?.getSerializable("user_search_mode") as UserSearchFragment.SearchMode? ?: UserSearchFragment.SearchMode.GLOBAL
    }

    companion object {

        fun newInstance(
            latitude: Double?,
            longitude: Double?,
            query: String? = null,
            limited: Boolean = false,
            searchMode: UserSearchFragment.SearchMode = UserSearchFragment.SearchMode.GLOBAL
        ): SearchFragment<UserSearchResult> {
            val instance = UserSearchListFragment()
            val args = SearchFragment.newArguments(
                latitude,
                longitude,
                query,
                limited
            )
            // The key must match the one read in searchMode.
            args.putSerializable("user_search_mode", searchMode)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Both the header and the button text are empty strings here.
     */
    override val headerText: String get() {
        return ""
    }

    override val buttonText: String get() {
        return ""
    }

    override val emptyText: String get() {
        // The premium flag is read lazily, so this message keeps the value seen the first time it
        // was needed.
        return if (isPremium) getString(R.string.user_list_no_results_message_premium) else getString(R.string.user_list_no_results_message)
    }

    /**
     * This is always true, so search stays enabled whatever the mode.
     */
    override val isSearchEnabled: Boolean get() {
        return true
    }

    /**
     * The request is accepted and ignored.
     */
    override fun onSearchRequested() {
        // no-op
    }

    override fun createAdapter(): UserListAdapter {
        return UserListAdapter()
    }

    override fun createRepository(): UserListPresenter {
        return UserListPresenter()
    }

    override fun onItemClick(item: UserSearchResult) {
        // Only RECOGNITION and FEEDBACK map to a launch action. GLOBAL or any other mode gives
        // null, so the detail screen opens with no action. For example, a tap while the mode is
        // FEEDBACK passes LaunchAction.FEEDBACK.
        val action = when {
            searchMode == UserSearchFragment.SearchMode.RECOGNITION -> UserDetailActivity.LaunchAction.RECOGNITION
            searchMode == UserSearchFragment.SearchMode.FEEDBACK -> UserDetailActivity.LaunchAction.FEEDBACK
            else -> null
        }
        // The user id comes from the tapped result, and the true flag is passed on unchanged.
        UserDetailActivity.startFromFragment(this,  item.userId, true, action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
