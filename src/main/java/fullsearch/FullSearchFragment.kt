/*
 * Full-screen search screen that first tries to obtain a device location and then embeds a child
 * SearchFragment built by subclasses. On main builds it requests fine location permission: a grant
 * fetches the last known location, while denial or cancellation searches with null coordinates, as
 * other builds do at once. The coordinates go to FullSearchPresenter, whose LocationSearchAction
 * state calls back onSearchRequested, which adds the child once and hides progress. The options
 * menu opens a SearchView at once; submitting forwards the query to the child, and collapsing
 * notifies the DismissListener.
 */
package fullsearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import com.google.android.gms.location.LocationServices
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob
import app.extensions.observe
import globalsearch.SearchFragment
import kotlinx.android.synthetic.main.fragment_full_search.textSubtitle
import kotlinx.android.synthetic.main.fragment_full_search.textTitle
import permission.PermissionRequester
import ui.presenter.PresenterFragment
import app.ui.usersearch.UserSearchFragment

abstract class FullSearchFragment<T>:
        PresenterFragment(),
        SearchRequestListener,
        MenuItem.OnActionExpandListener,
        SearchView.OnQueryTextListener {

    companion object Args {

        private const val ARG_QUERY = "query"
        private const val ARG_SEARCH_MODE = "searchMode"

        /**
         * The keys written here are the ones read back by initialQuery and searchMode, and the
         * mode defaults to GLOBAL.
         */
        fun createArguments(query : String?, searchMode: UserSearchFragment.SearchMode = UserSearchFragment.SearchMode.GLOBAL) = Bundle().apply {
            putString(ARG_QUERY, query)
            putSerializable(ARG_SEARCH_MODE, searchMode)
        }

    }

    interface DismissListener { fun dismiss() }

    /**
     * Set by the host activity only while it is resumed; when null, collapsing the search view
     * does nothing beyond the return value.
     */
    private var dismissListener : DismissListener? = null

    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(requireContext()) }
    private val initialQuery by lazy { arguments?.getString(ARG_QUERY) }
    private val searchMode by lazy { arguments?.getSerializable(ARG_SEARCH_MODE) as UserSearchFragment.SearchMode? ?: UserSearchFragment.SearchMode.GLOBAL }

    private var actionMenuItem : MenuItem? = null
    private var searchView : SearchView? = null

    /**
     * The cast relies on the base class keeping the instance returned by createPresenter.
     */
    private val fullSearchPresenter by lazy { presenter as FullSearchPresenter }

    /**
     * The presenter carries the query so it can send it along with the coordinates.
     */
    override fun createPresenter() : FullSearchPresenter = FullSearchPresenter(initialQuery)

    private val permissionRequest by lazy {
        PermissionRequester(
                listOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                getString(R.string.explanation_location_permission)
        )
    }

    /**
     * Looked up on each access rather than cached, so it also finds a child restored by the
     * fragment manager.
     */
    private val childSearchFragment : SearchFragment<*>?
        get() = childFragmentManager.findFragmentByTag("searchFragment") as? SearchFragment<*>

    /**
     * Calling with no arguments means no location, and the search still runs with null
     * coordinates.
     */
    private fun onLocationAvailable(latitude : Double? = null, longitude : Double? = null) {
        fullSearchPresenter.search(latitude, longitude)
    }

    private fun bindLabels() {
        textTitle.text = getString(getTitleRes())
        textSubtitle.text = getString(getSubtitleRes())
    }

    private fun setupSearchView(view: SearchView) {
        view.queryHint = getString(getQueryHintRes())
        // Passing false only fills the text and does not trigger onQueryTextSubmit.
        initialQuery?.let { view.setQuery(it, false) }
        fullSearchPresenter.initialQuery?.let { view.setQuery(it, false) }
        view.setOnQueryTextListener(this)
    }

    /**
     * Called only after the permission result is GRANTED.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        // lastLocation can succeed with a null location when no fix is cached, which produces null
        // coordinates, the same as the failure path.
        locationClient.lastLocation.addOnSuccessListener { location -> onLocationAvailable(location?.latitude, location?.longitude) }
                .addOnFailureListener { onLocationAvailable() }
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    /**
     * Reached through LocationSearchAction. The child is added only once, so later requests keep
     * the coordinates and query it was first created with.
     */
    override fun onSearchRequested(latitude: Double?, longitude: Double?, query: String?) {
        if(childSearchFragment == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, createSearchFragment(latitude, longitude, query, searchMode), "searchFragment")
                    .commit()
        }

        // Moves the presenter to the progress-hidden state once the child is in place.
        fullSearchPresenter.clearResults()
    }

    protected abstract fun createSearchFragment(latitude: Double?, longitude: Double?, query : String?, searchMode: UserSearchFragment.SearchMode) : SearchFragment<T>

    @StringRes
    protected abstract fun getTitleRes() : Int

    @StringRes
    protected abstract fun getSubtitleRes() : Int

    @StringRes
    protected abstract fun getQueryHintRes() : Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        if(Guudjob.isMainBuild()) {
            permissionRequest.getResult().observe(this) {
                when (it) {
                    // No result has been produced yet.
                    null -> Unit
                    PermissionRequester.Result.GRANTED -> fetchLastLocation()
                    PermissionRequester.Result.DENIED -> onLocationAvailable(null)
                    PermissionRequester.Result.CANCELLED -> onLocationAvailable(null)
                }
            }
            // The fragment is set before request() so the requester has a host to ask from.
            permissionRequest.setFragment(this)
            permissionRequest.request()
        } else {
            onLocationAvailable(null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.full_search, menu)

        actionMenuItem = menu.findItem(R.id.action_search)
        // The search field opens as soon as the menu is built. The expand listener is set
        // afterwards, so this first expansion does not reach onMenuItemActionExpand.
        actionMenuItem?.expandActionView()
        actionMenuItem?.setOnActionExpandListener(this)

        searchView = actionMenuItem?.actionView as? SearchView
        // Skipped when the action view is not a SearchView.
        searchView?.apply(this::setupSearchView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        return inflater.inflate(R.layout.fragment_full_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning false keeps the view from collapsing while the host finishes.
     */
    override fun onMenuItemActionCollapse(item: MenuItem) : Boolean {
        dismissListener?.dismiss()
        return false
    }

    /**
     * Returning true lets the action view expand.
     */
    override fun onMenuItemActionExpand(item: MenuItem) = true

    /**
     * Typing does not search live; only a submitted query is forwarded.
     */
    override fun onQueryTextChange(newText: String) = false

    override fun onQueryTextSubmit(query: String) : Boolean {
        // If location handling has not added the child yet, the submitted query is dropped.
        childSearchFragment?.search(query)
        // Clearing focus hides the keyboard after a submit.
        searchView?.clearFocus()
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so PermissionRequester can turn the grant results into its Result value.
        permissionRequest.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Labels are bound here because the synthetic views exist only after the layout is
        // inflated.
        bindLabels()
    }

}
