/*
 * Lets the user search profiles and build a selection for a group acknowledgement, while the host
 * activity holds the selected list. Typed queries are delayed by 500 ms and passed to
 * SearchProfilesViewModel. Its state and results drive a progress overlay, an error toast, the
 * empty text and the results adapter. Tapping a result asks the listener whether the profile may
 * join, then adds it to the selected adapter; removing a profile tells both the listener and the
 * adapter. The activity must implement Listener or attaching fails. Collapsing the search finishes
 * the activity, and the next action submits only when two or more profiles are selected.
 */
package app.pritenor

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.extensions.showToast
import app.pritenor.SearchProfilesViewModel.SearchState
import app.extensions.hideKeyboard
import app.profiles.CompanyProfile
import app.resources3.ResourceIds
import com.guudjob.aconnect.R

class PriteNorSelectorFragment: Fragment(),
    MenuItem.OnActionExpandListener,
    SearchView.OnQueryTextListener,
    ProfileSelectorAdapter.OnProfileSelectedListener,
    SelectedProfilesAdapter.RemoveListener {

    /**
     * Implemented by the host activity, which holds the shared selection; canAddProfile decides
     * whether a tapped result joins it.
     */
    interface Listener {
        val selectedProfiles: MutableLiveData<ArrayList<CompanyProfile>>
        fun canAddProfile(profile: CompanyProfile): Boolean
        fun submit()
        fun removeProfile(profile: CompanyProfile)
    }

    /**
     * Set in onAttach; any member that reads it before attach throws.
     */
    private lateinit var listener: Listener
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SearchProfilesViewModelFactory()
        )[SearchProfilesViewModel::class.java]
    }
    private val searchAdapter by lazy { ProfileSelectorAdapter(this) }
    private val selectedAdapter by lazy { SelectedProfilesAdapter(this) }
    /**
     * Read lazily from the listener, so its first use must come after onAttach.
     */
    private val selectedProfiles by lazy { listener.selectedProfiles }

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    /**
     * Main-thread handler used only to delay searches; each keystroke drops every post still
     * pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the activity, not a parent fragment, so only an activity can serve as the
        // listener.
        if (activity is Listener) listener = activity as Listener else throw
        RuntimeException("must implement PriteNorSelectorFragment.Listener")
    }

    override fun onPause() {
        super.onPause()
        // Hides the overlay on every pause, whatever state the search is in.
        setProgressVisible(false)
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Closing the search field ends the whole screen; returning false stops the collapse
        // itself.
        requireActivity().finish()
        return false
    }

    override fun onRemoveClick(item: CompanyProfile) {
        // The listener is told first, then the local list drops the same item.
        listener.removeProfile(item)
        selectedAdapter.removeProfile(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submitting starts no search of its own; searches come only from text changes, so this
        // just dismisses the keyboard.
        activity.hideKeyboard()
        searchView?.clearFocus()
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onQueryTextChange(query: String): Boolean {
        // Debounce: only search once typing has paused
        handler.removeCallbacksAndMessages(null)
        // Example: typing three letters 200 ms apart sends one search, for the full text, 500 ms
        // after the last letter.
        handler.postDelayed({
            viewModel.search(query)
        }, 500L)
        return true
    }

    override fun onProfileSelected(profile: CompanyProfile) {
        // A profile the listener refuses is skipped here without any message.
        if (listener.canAddProfile(profile)) {
            selectedAdapter.addProfile(profile)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu runs and sets up the search field.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_group_acknowledgement_selector, container, false)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.group_acknowledgement_selector, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        // Expanded before the expand listener is set, so onMenuItemActionExpand is not called for
        // this first expansion.
        searchMenuItem?.expandActionView()
        searchMenuItem?.setOnActionExpandListener(this)
        // If the cast fails, searchView stays null, no query listener is set, and no search can
        // run.
        searchView = searchMenuItem?.actionView as? SearchView
        searchView?.let {
            configureSearchView(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        viewModel.state.observe(viewLifecycleOwner, ::onStateChanged)
        viewModel.profiles.observe(viewLifecycleOwner, ::renderResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                submitSelection()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(ResourceIds.searchResultsList).adapter = searchAdapter
        requireView().findViewById<RecyclerView>(ResourceIds.selectedProfilesList).adapter = selectedAdapter
        // Seeds the selected rows from the listener's current list; a null value gives an empty
        // list.
        selectedAdapter.setProfiles(selectedProfiles.value)
    }

    private fun configureSearchView(view: SearchView) {
        view.queryHint = getString(R.string.full_user_search_hint_premium)
        view.setOnQueryTextListener(this)
    }

    private fun onStateChanged(state: SearchState?) {
        // A null state, like any state not listed, falls to else and shows the network error
        // toast.
        when(state) {
            SearchState.Idle -> {
                setProgressVisible(false)
            }
            SearchState.InProgress -> {
                setProgressVisible(true)
            }
            SearchState.Success -> {
                setProgressVisible(false)
            }
            else -> {
                setProgressVisible(false)
                showToast(R.string.popup_text_network_error)
            }
        }
    }

    private fun renderResults(profiles: ArrayList<CompanyProfile>?) {
        // Null and empty results both show the empty text.
        requireView().findViewById<TextView>(ResourceIds.emptyResultsText).visibility = if (profiles.isNullOrEmpty()) View.VISIBLE else View.GONE
        searchAdapter.setProfiles(profiles)
    }

    private fun setProgressVisible(visible: Boolean) {
        requireView().findViewById<FrameLayout>(ResourceIds.progressOverlay).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun submitSelection() {
        // Counts the listener's list, not the adapter's: with one selected profile the toast
        // shows, and with two or more the selection is submitted.
        if ((selectedProfiles.value?.count() ?: 0) < 2) {
            showToast(R.string.group_acknowledgement_please_select_profiles)
        } else {
            listener.submit()
        }
    }

    companion object {
        fun newInstance() = PriteNorSelectorFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
