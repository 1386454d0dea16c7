/*
 * Runs a full-screen search whose field is expanded as soon as the menu is built; submitted
 * queries go to the results fragment, and collapsing the field finishes the activity. The search
 * mode comes from the launch extra written by launchGlobalSearch. The premium flag is read once;
 * it picks the query hint and gates a menu action that is shown only while the view model's
 * loading value is true. On first creation the presenter loads the current user. When onUserLoaded
 * is called, it either asks for location permission, whose results are forwarded to the same
 * requester, or posts a null location.
 */
package com.welmelio.guudjob.userinterface.globalsearch

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.creation.priteNor.CreatePriteNorActivity
import app.extensions.observe
import launcher.ActivityLauncher
import permission.PermissionRequester
import app.resources3.ResourceIds
import app.search.GlobalSearchPresenter
import app.search.SearchLoadingViewModel
import app.session.SessionManager
import app.ui.usersearch.UserSearchFragment

class GlobalSearchActivity : AppCompatActivity(), SearchResultsFragment.Listener {

    private var searchMenuItem: MenuItem? = null
    private var priteNorMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var pendingQuery: String? = null

    private val viewCache = mutableMapOf<Int, View>()

    private val searchViewModel by lazy {
        ViewModelProviders.of(this).get(SearchLoadingViewModel::class.java)
    }
    val presenter by lazy { GlobalSearchPresenter(this, this) }

    private val locationPermissionRequest: PermissionRequester by lazy {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        PermissionRequester(
            permissions = listOf(permission),
            message = getString(R.string.explanation_location_permission)
        )
    }

    /**
     * Falls back to GLOBAL when the extra is absent; a non-null extra of any other type makes the
     * cast throw.
     */
    private val userSearchMode by lazy {
        (intent.getSerializableExtra("user_search_mode") ?: UserSearchFragment.SearchMode.GLOBAL)
                as UserSearchFragment.SearchMode
    }

    private val resultsFragment by lazy {
        // Looked up by container id with a non-null cast, so the first use throws if the layout
        // holds no SearchResultsFragment there.
        supportFragmentManager.findFragmentById(R.id.searchResultsFragment) as SearchResultsFragment
    }

    /**
     * Read once on first use, so a premium change while this screen is open changes neither the
     * hint nor the menu action.
     */
    private val premiumEnabled: Boolean by lazy { SessionManager.getInstance().isPremium(this) }

    override fun shouldSkipTwitter(): Boolean =
        isPremium()

    override fun getUserSearchListener(): UserSearchFragment.SearchMode =
        userSearchMode

    override fun getPermissionHelper(): PermissionRequester =
        locationPermissionRequest

    // Collapsing the search field closes the screen
    private val expandListener by lazy {
        object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                finish()
                // Returning false vetoes the collapse itself; the activity is finishing anyway.
                return false
            }
        }
    }

    private val queryListener by lazy {
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty query is passed on as null
                val queryString = if (query.isEmpty()) null else query
                resultsFragment.onQueryTextSubmit(queryString)
                searchView?.clearFocus()
                // Returning true marks the submit as handled, so SearchView does not run its
                // default submit action.
                return true
            }

            /**
             * Typing triggers no search here; results change only on submit.
             */
            override fun onQueryTextChange(newText: String): Boolean = false
        }
    }

    private fun isPremium(): Boolean = premiumEnabled

    override fun onError() {
        finish()
    }

    fun getViewById(id: Int): View? {
        // Only found views are cached; a null lookup returns early and is retried on the next
        // call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    private fun updatePriteNorVisibility(visible: Boolean) {
        // For example, a premium user with loading true sees the item, while a non-premium user
        // never does, whatever the loading value.
        priteNorMenuItem?.isVisible = isPremium() && visible
    }

    fun onUserLoaded(user: User) {
        // Both the user's preference and the app-wide location flag must be true to prompt;
        // otherwise the results fragment gets a null location.
        if (user.isAskLocation && Guudjob.isLocationFeatureEnabled()) {
            locationPermissionRequest.request()
        } else {
            resultsFragment.postLocation(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_search)
        // A null loading value leaves the menu item as it is.
        searchViewModel.loading.observe(this) { value ->
            value?.let { updatePriteNorVisibility(it) }
        }

        setupToolbar()

        // After recreation the user is not loaded again.
        if (savedInstanceState == null) {
            presenter.loadCurrentUser()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.global_search, menu)
        priteNorMenuItem = menu.findItem(R.id.action_group_acknowledgement)
        searchMenuItem = menu.findItem(R.id.action_search)
        // Expanded before expandListener is attached, so this first expansion does not reach that
        // listener.
        searchMenuItem?.expandActionView()
        searchMenuItem?.setOnActionExpandListener(expandListener)
        val searchManager = searchMenuItem?.actionView
        // If the action view is not a SearchView, searchView stays null and no hint or query
        // listener is set.
        searchView = searchManager as? SearchView
        searchView?.let { setupSearchView(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_group_acknowledgement -> {
                CreatePriteNorActivity.start(this)
                true
            }

            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grants on so the requester can handle the reply to its own
        // request.
        locationPermissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun getSearchHint(): String {
        return if (isPremium()) getString(R.string.full_search_hint_premium) else getString(R.string.full_search_hint)
    }

    private fun setupToolbar() {
        val toolbar = getViewById(ResourceIds.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearchView(searchView: SearchView) {
        val hint = getSearchHint()
        searchView.setQueryHint(hint)
        pendingQuery?.let { query -> searchView.setQuery(query, false) }
        searchView.setOnQueryTextListener(queryListener)
        searchView.clearFocus()
    }

    companion object GlobalSearchNavigator {

        fun createGlobalSearchIntent(context: Context): Intent =
            Intent(context, GlobalSearchActivity::class.java)

        fun launchGlobalSearch(
            activity: Activity,
            userSearchMode: UserSearchFragment.SearchMode = UserSearchFragment.SearchMode.GLOBAL
        ) {
            // The extra key matches the one userSearchMode reads.
            ActivityLauncher.start(activity, GlobalSearchActivity::class.java, "user_search_mode" to userSearchMode)
        }
    }
}
