/*
 * Shows the ratings held by a RatingsViewModel in a RecyclerView, with pull-to-refresh, a loading
 * overlay and a tap that opens a rating's detail screen. The view model's ratings LiveData feeds
 * the adapter, and its state LiveData drives the overlay and a network-error toast. A scroll
 * listener asks the view model for another load when the list reaches its end and pagination still
 * reports a next page. Views are looked up by id through findCachedView, which keeps them until
 * onDestroyView clears the cache.
 */
package app.fragments

import adapters.RecognitionsAdapter
import adapters.RecognitionsCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Rating
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import app.extensions.showToast
import org.jetbrains.anko.startActivity
import app.resources3.ResourceIds
import app.extensions.isScrolledToEnd
import app.viewmodel.RatingsViewModel

class InternalRecognitionsFragment : Fragment(), RecognitionsCallback {

    companion object Factory {
        fun newInstance() = InternalRecognitionsFragment()
    }

    /**
     * Views found by id, filled lazily by findCachedView; cleared in onDestroyView so views of a
     * destroyed hierarchy are not handed out again after the view is recreated.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    private val viewModel by lazy { ViewModelProviders.of(this).get(RatingsViewModel::class.java) }

    /**
     * Built on first use from the ratings list current at that moment; the !! requires ratings to
     * already hold a value when setupRecyclerView first reaches the adapter.
     */
    private val adapter by lazy {
        RecognitionsAdapter(
            viewModel.ratings.value!!,
            this
        )
    }

    private val scrollListener by lazy {
        InternalRecognitionsScrollListener(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_internal_recognitions_list, container, false)
    }

    /**
     * Runs after onCreateView, so findCachedView can find the inflated views; observing with
     * viewLifecycleOwner stops the callbacks once the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupRecyclerView()
        setupRefresh()

        viewModel.ratings.observe(viewLifecycleOwner, Observer { showRatings(it) })
        viewModel.state.observe(viewLifecycleOwner, Observer { handleState(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Hides the overlay and stops the refresh spinner, so neither is left showing while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        setLoading(loading = false)
    }

    private fun setupRecyclerView() {
        (findCachedView(ResourceIds.recognitionsList) as RecyclerView).addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )
        (findCachedView(ResourceIds.recognitionsList) as RecyclerView).layoutManager = LinearLayoutManager(context)
        (findCachedView(ResourceIds.recognitionsList) as RecyclerView).addOnScrollListener(scrollListener)
        (findCachedView(ResourceIds.recognitionsList) as RecyclerView).adapter = adapter
    }

    private fun setupRefresh() {
        (findCachedView(ResourceIds.swipeRefresh) as SwipeRefreshLayout).setOnRefreshListener { refresh() }
    }

    private fun handleState(state: RatingsViewModel.RatingsLoadState?) {
        // State is nullable, so a null value falls into the else branch and throws, as does any
        // state not listed.
        when (state) {
            RatingsViewModel.RatingsLoadState.Idle -> setLoading(false)
            RatingsViewModel.RatingsLoadState.InProgress -> setLoading(true)
            RatingsViewModel.RatingsLoadState.Success -> setLoading(false)
            RatingsViewModel.RatingsLoadState.Error -> {
                setLoading(false)
                showToast(R.string.popup_text_network_error)
            }
            else -> throw RuntimeException("invalid resource")
        }
    }

    /**
     * Only the overlay reflects loading; the swipe spinner is reset to false in every case,
     * including when loading is true.
     */
    private fun setLoading(loading: Boolean) {
        (findCachedView(ResourceIds.loadingView) as FrameLayout).visibility = if (loading) View.VISIBLE else View.GONE
        (findCachedView(ResourceIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
    }

    private fun showRatings(ratings: ArrayList<Rating>?) {
        ratings?.let { adapter.setItems(it) }
    }

    /**
     * Empties the list, which the ratings observer passes on to the adapter, and drops pagination
     * before loading again.
     */
    fun refresh() {
        viewModel.ratings.setValue(arrayListOf())
        viewModel.pagination.setValue(null)
        viewModel.loadRatings()
    }

    // Loads the next page once the list is scrolled to its end
    private class InternalRecognitionsScrollListener(
        private val fragment: InternalRecognitionsFragment
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.isScrolledToEnd()) {
                // Loads only when pagination has a next page, so a null pagination, such as right
                // after refresh, stops scroll-driven loads.
                if (fragment.viewModel.pagination.value?.nextPage != null) {
                    fragment.viewModel.loadRatings()
                }
            }
        }
    }

    /**
     * Passes the rating id under the "destinationParam" extra.
     */
    override fun openRating(rating: Rating) {
        activity?.startActivity<RegularRatingDetailActivity>(
            "destinationParam" to rating.id
        )
    }

    /**
     * Returns the cached view if present; otherwise it searches the current view and caches the
     * result, returning null without caching when there is no view yet or any longer.
     */
    fun findCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val found = view?.findViewById<View>(viewId) ?: return null
        viewCache[viewId] = found
        return found
    }
}
