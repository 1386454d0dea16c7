/*
 * Shows a searchable two-column grid of a company's profiles. In onCreate it subscribes to the
 * view model's results and pagingState and feeds each paged list and paging state into the
 * adapter. Once the view exists, it wires the search field to the view model's queryText and
 * attaches the adapter to a grid whose span sizes come from the adapter. The company and the
 * open-rating flag are read lazily from the arguments bundle built by newBundle, so arguments must
 * be set before either is first used. Tapping the open-rating action in the adapter sends an
 * analytics event.
 */
package app.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.extensions.hideKeyboard
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Company

/**
 * Search screen over a company's profiles; subclasses supply the view model, and the arguments
 * must come from newBundle.
 */
abstract class CompanyProfileSearchFragment<VM : CompanyProfileSearchViewModel> : Fragment() {

    protected companion object Args {

        /**
         * The keys written here must match the ones read by the lazy company and
         * canCreateOpenRating properties below.
         */
        fun newBundle(company: Company, canCreateOpenRating: Boolean): Bundle {
            val args = Bundle()
            args.putParcelable("company", company)
            args.putBoolean("canCreateOpenRating", canCreateOpenRating)
            return args
        }
    }

    /**
     * Throws on first access if the arguments or the company parcel are absent.
     */
    protected val company: Company by lazy { arguments!!.getParcelable<Company>("company")!! }

    /**
     * A missing key reads as false, so the open rating action stays off unless newBundle enabled
     * it.
     */
    private val canCreateOpenRating: Boolean by lazy {
        arguments!!.getBoolean("canCreateOpenRating")
    }

    /**
     * Built once per fragment instance rather than per view, so the same adapter and its data are
     * reattached after the view is recreated.
     */
    private val adapter: ProfileSearchAdapter by lazy {
        ProfileSearchAdapter(company, canCreateOpenRating) {
            sendTapOpenRatingEvent()
        }
    }

    /**
     * Created by the subclass on first access, which happens in onCreate.
     */
    private val viewModel: VM by lazy { createViewModel() }

    private val ratingStateHolder by lazy { Analytics() }

    protected abstract fun createViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.results.observe(this) { adapter.submitList(it) }
        // Null paging states are skipped; the view model starts with MORE_PAGES.
        viewModel.pagingState.observe(this) { it?.let { onLoadStateChanged(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_company_profile_search, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        setupRecyclerView()
    }

    private fun onLoadStateChanged(pageState: PageState) {
        adapter.setPagingState(pageState)
    }

    private fun setupSearchView() {
        val searchView = requireView().findViewById<SearchView>(R.id.fragment_company_profile_search_search_view)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting sets queryText, which makes the view model build a fresh paged list for
            // that query.
            override fun onQueryTextSubmit(query: String): Boolean {
                activity.hideKeyboard()
                viewModel.queryText.value = query
                return true
            }

            // Only clearing the field resets the query to null, which is the unfiltered list;
            // other edits return false and trigger nothing until submit. For example, typing "an"
            // changes nothing, and deleting it back to empty reloads all profiles.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText != "") {
                    return false
                }
                viewModel.queryText.value = null
                return true
            }
        })
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.fragment_company_profile_search_recycler_view)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // Two spans per row; the adapter's getSpanSize picks each position's width, so returning 2
        // makes an item span the full row.
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return adapter.getSpanSize(position)
            }
        }
        recyclerView.layoutManager = manager
    }

    private fun sendTapOpenRatingEvent() {
        ratingStateHolder.trackOpenRatingTap(true)
    }
}
