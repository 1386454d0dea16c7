/*
 * Shows either a login prompt or an embedded search fragment, depending on whether TwitterCore has
 * an active session. onViewCreated binds the click listeners and then calls updateState, which
 * picks one of the two layouts. The login button starts a login activity under
 * REQUEST_TWITTER_LOGIN, and onActivityResult routes its result code to handleLoginResult. A
 * successful login switches to the search layout, which attaches one child search fragment under
 * SEARCH_FRAGMENT_TAG. searchQuery is shared by setQuery and addSearchFragment, so a query set
 * before the child exists is applied when the child is created.
 */
package app.twitter.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.resources3.ResourceIds
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.common.TwitterLoginActivity
import com.welmelio.guudjob.userinterface.globalsearch.twitter.FullTwitterSearchActivity
import com.welmelio.guudjob.userinterface.views.SectionHeaderView
import com.twitter.sdk.android.core.TwitterCore

class TwitterSearchContainerFragment : Fragment() {
    /**
     * Latest value from setQuery, kept so a search fragment created later (for example after
     * login) starts with it; null means no query has been set.
     */
    private var searchQuery: String? = null

    private fun showSearchView() {
        requireView().findViewById<View>(ResourceIds.loginContainer).isVisible = false
        requireView().findViewById<SectionHeaderView>(ResourceIds.searchHeader).isVisible = true
        requireView().findViewById<TextView>(ResourceIds.showAllButton).isVisible = true
        // Repeated calls add no second fragment, because addSearchFragment returns early once the
        // tagged child exists.
        addSearchFragment()
    }

    private fun showLoginView() {
        requireView().findViewById<View>(ResourceIds.loginContainer).isVisible = true
        requireView().findViewById<SectionHeaderView>(ResourceIds.searchHeader).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.showAllButton).isVisible = false
    }

    private fun updateState() {
        // A null active session means logged out. The check runs on every onViewCreated, so a
        // recreated view reflects the current session.
        val isLoggedIn = TwitterCore.getInstance().getSessionManager().getActiveSession() != null

        if (!isLoggedIn) {
            showLoginView()
        } else {
            showSearchView()
        }
    }

    private fun addSearchFragment() {
        // Without this guard, showSearchView from both updateState and onLoginSuccess would
        // replace an existing child and discard its state.
        if (findSearchFragment() != null) return

        childFragmentManager.beginTransaction().apply {
            // The embedded list is capped at 3 users; the show-all button opens the full search.
            val fragment = TwitterSearchFragment.create(3)

            // Carries over a query that was set while no child existed.
            searchQuery?.let { fragment.query = it }

            replace(R.id.twitterSearchContainerSearch, fragment, SEARCH_FRAGMENT_TAG)
            // commitNow runs the transaction synchronously, so findSearchFragment in a following
            // setQuery call already finds the child.
            commitNow()
        }
    }

    private fun findSearchFragment(): TwitterSearchFragment? {
        return childFragmentManager.findFragmentByTag(SEARCH_FRAGMENT_TAG) as? TwitterSearchFragment
    }

    private fun openFullSearch() {
        FullTwitterSearchActivity.start(this)
    }

    private fun onLoginDismissed() {}

    private fun startLogin() {
        TwitterLoginActivity.create(this, REQUEST_TWITTER_LOGIN)
    }

    /**
     * Reuses the login layout with a generic error message, so the login button stays available
     * for another attempt.
     */
    private fun showError() {
        requireView().findViewById<View>(ResourceIds.loginContainer).isVisible = true
        requireView().findViewById<SectionHeaderView>(ResourceIds.searchHeader).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.showAllButton).isVisible = false
        requireView().findViewById<TextView>(ResourceIds.loginMessage).text =
            getString(R.string.popup_text_generic_error)
    }

    private fun onLoginSuccess() {
        showSearchView()
    }

    /**
     * RESULT_OK shows the search view, RESULT_CANCELED leaves the login view unchanged, and any
     * other code shows the error text.
     */
    private fun handleLoginResult(resultCode: Int) = when (resultCode) {
        Activity.RESULT_OK -> onLoginSuccess()
        Activity.RESULT_CANCELED -> onLoginDismissed()
        else -> showError()
    }

    private fun bindClickListeners() {
        requireView().findViewById<TextView>(ResourceIds.loginButton).setOnClickListener {
            startLogin()
        }
        requireView().findViewById<TextView>(ResourceIds.showAllButton).setOnClickListener { openFullSearch() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are passed to the default handling.
        if (requestCode == REQUEST_TWITTER_LOGIN) {
            handleLoginResult(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_twitter_search_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps use requireView, so they must run here, after the view exists.
        bindClickListeners()
        updateState()
    }

    /**
     * The query is always stored, and it is forwarded to the child only if the child is attached;
     * otherwise addSearchFragment applies it later.
     */
    fun setQuery(query: String?) {
        searchQuery = query
        findSearchFragment()?.query = query
    }

    companion object TwitterSearchContainerFactory {
        private const val SEARCH_FRAGMENT_TAG = "searchFragment"
        private const val REQUEST_TWITTER_LOGIN = 1

        fun create(): TwitterSearchContainerFragment {
            val fragment = TwitterSearchContainerFragment()
            return fragment
        }

    }
}
