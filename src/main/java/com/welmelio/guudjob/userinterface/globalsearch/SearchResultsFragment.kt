/*
 * Shows global search results as up to three child fragments, for companies, users and Twitter,
 * driven by the results state of a SearchResultsViewModel. Once the view exists, it observes that
 * state and asks for location permission. The location, or null, goes into the view model's
 * coordinates, which are read when a success state arrives and passed to the company and user
 * sections. Each child is added once under a fixed tag and found again by that tag, which is how
 * onQueryTextSubmit reaches it. The host activity or parent fragment supplies the Listener in
 * onAttach.
 */
package com.welmelio.guudjob.userinterface.globalsearch

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.SearchConfiguration
import app.company.search.CompanySearchFragment
import app.extensions.observeChanges
import app.extensions.showToast
import kotlinx.android.synthetic.main.fragment_search_results.*
import permission.PermissionRequester
import app.data.repository.ErrorState
import app.data.repository.LoadingState
import app.data.repository.Resource
import app.data.repository.SuccessResource
import app.search.SearchResultsViewModel
import app.twitter.search.TwitterSearchContainerFragment
import app.ui.usersearch.UserSearchFragment

class SearchResultsFragment : Fragment() {

    private val viewModelLazy: SearchResultsViewModel by lazy {
        ViewModelProvider(this).get(SearchResultsViewModel::class.java)
    }
    private val locationClientLazy: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(requireActivity())
    }
    /**
     * Set in onAttach, before any view callback, so every other method can use it. The activity is
     * checked before the parent fragment.
     */
    private lateinit var listener: Listener

    interface Listener {
        fun shouldSkipTwitter(): Boolean
        fun getUserSearchListener(): UserSearchFragment.SearchMode
        fun getPermissionHelper(): PermissionRequester
        fun onError()
    }

    companion object {
        fun create(): SearchResultsFragment {
            return SearchResultsFragment()
        }
    }

    private val viewModel: SearchResultsViewModel
        get() = viewModelLazy
    private val locationClient: FusedLocationProviderClient
        get() = locationClientLazy

    private fun showLoading() {
        // INVISIBLE keeps the results' layout space while the loading bar shows.
        scrollView.visibility = View.INVISIBLE
        loadingBar.visibility = View.VISIBLE
    }

    private fun showResults(configuration: SearchConfiguration) {
        scrollView.visibility = View.VISIBLE
        loadingBar.visibility = View.GONE
        // The company section is added only when shouldSkipTwitter returns false, while the user
        // section below is requested in every case.
        if (!listener.shouldSkipTwitter()) {
            // Coordinates are read at this moment; if no location has been posted yet, the value
            // is null and the sections get no position.
            val coordinates: Pair<Double, Double>? = viewModel.coordinates.value
            showCompanySearch(coordinates)
        }
        run {
            val coordinates: Pair<Double, Double>? = viewModel.coordinates.value
            showUserSearch(coordinates)
        }
        if (configuration.showTwitter) {
            showTwitterSearch()
        }
    }

    private fun handleState(it: Resource) {
        // Any Resource that is none of these three kinds leaves the screen unchanged.
        if (it is SuccessResource<*>) {
            showResults(it.data as SearchConfiguration)
        } else if (it is ErrorState) {
            showError()
        } else if (it is LoadingState) {
            showLoading()
        }
    }

    private fun showCompanySearch(location: Pair<Double, Double>?) {
        // A section that is already present is kept as it is, so coordinates arriving with a later
        // success state do not rebuild it.
        if (findCompanyFragment() != null) {
            return
        }
        // Null coordinates become a pair of nulls, giving the child a null latitude and longitude;
        // for example, (52.5, 13.4) splits into latitude 52.5 and longitude 13.4.
        val (latitude, longitude) = location ?: Pair(null, null)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.globalSearchCompanies,
                CompanySearchFragment.newInstance(
                    latitude,
                    longitude
                ),
                "companySearchFragment"
            )
            .commit()
    }

    private fun requestLocationPermission() {
        val permissionRequester = listener.getPermissionHelper()
        // Every permission outcome ends in postLocation: granted fetches the last known location,
        // while denied and cancelled post null straight away.
        permissionRequester.getResult().observeChanges(this) {
            when (it) {
                PermissionRequester.Result.GRANTED -> {
                    fetchLastLocation()
                }
                PermissionRequester.Result.DENIED -> {
                    postLocation(null)
                }
                PermissionRequester.Result.CANCELLED -> {
                    postLocation(null)
                }
            }
        }
        val it = listener.getPermissionHelper()
        it.setActivity(requireActivity() as AppCompatActivity)
    }

    private fun showTwitterSearch() {
        // Twitter needs both showTwitter in the configuration and shouldSkipTwitter returning
        // false.
        if (listener.shouldSkipTwitter()) {
            return
        }
        if (findTwitterFragment() != null) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.globalSearchTwitter,
                TwitterSearchContainerFragment.create(),
                "twitterSearchContainer"
            )
            .commit()
    }

    private fun showUserSearch(location: Pair<Double, Double>?) {
        if (findUserFragment() != null) {
            return
        }
        val (latitude, longitude) = location ?: Pair(null, null)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.globalSearchUsers,
                UserSearchFragment.newInstance(
                    latitude,
                    longitude,
                    listener.getUserSearchListener()
                ),
                "userSearchFragment"
            )
            .commit()
    }

    private fun findCompanyFragment(): CompanySearchFragment? {
        return childFragmentManager.findFragmentByTag("companySearchFragment") as? CompanySearchFragment
    }

    private fun findTwitterFragment(): TwitterSearchContainerFragment? {
        return childFragmentManager.findFragmentByTag("twitterSearchContainer") as? TwitterSearchContainerFragment
    }

    private fun findUserFragment(): UserSearchFragment? {
        return childFragmentManager.findFragmentByTag("userSearchFragment") as? UserSearchFragment
    }

    /**
     * The annotation silences the lint permission check; this method is only called from the
     * GRANTED branch.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        locationClient
            .lastLocation
            .addOnSuccessListener { postLocation(it) }
            .addOnFailureListener { postLocation(null) }
    }

    private fun showError() {
        showToast(R.string.popup_text_generic_error)
        listener.onError()
    }

    fun postLocation(location: Location?) {
        // Stores latitude and longitude as a pair, or null when there is no location; setValue
        // must run on the main thread.
        viewModel.coordinates.setValue(location?.let { Pair(it.latitude, it.longitude) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            if (activity is Listener) {
                activity as Listener
            } else if (parentFragment is Listener) {
                parentFragment as Listener
            } else {
                throw RuntimeException("Parent must implement SearchResultsFragment.Listener")
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_results, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading bar whenever the fragment pauses, whatever the current state.
        loadingBar.visibility = View.GONE
    }

    /**
     * Forwards the query, which is null for an empty search, only to sections already added, so
     * sections not yet created miss it.
     */
    fun onQueryTextSubmit(query: String?) {
        findCompanyFragment()?.apply {
            updateQuery(query)
        }
        findUserFragment()?.apply {
            updateQuery(query)
        }
        findTwitterFragment()?.apply {
            setQuery(query)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so updates stop when the view is destroyed; null values are
        // skipped.
        viewModel.results.observe(viewLifecycleOwner,
                Observer {
                    it?.let {
                        handleState(it)
                    }
                }
        )
        requestLocationPermission()
    }
}
