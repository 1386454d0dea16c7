/*
 * Abstract fragment that shows a paged, pull-to-refresh list of ratings and opens the matching
 * detail screen for a tapped rating. Subclasses supply the TimelineConverter. The
 * TimelinePresenter loads pages and sets a RatingsListScreen, which calls showRatings to convert
 * the list and hand it to the adapter. Scrolling to the last visible item asks for the next page.
 * A swipe, or a returned activity with request code 36, resets the converter and reloads from page
 * one. The scroll and refresh listeners are attached only between onResume and onPause.
 */
package app.timeline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.items.TimelineConverter
import app.items.TimelineItem
import app.adapter.CompanyClickListener
import app.models.search.SearchResultItem
import app.resources3.ResourceIds
import app.ui.recycler.SearchResultAdapter
import app.util.CardUtils
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import org.jetbrains.anko.startActivity
import ui.presenter.PresenterFragment

abstract class TimelineFragment : PresenterFragment(), RatingsView, CompanyClickListener<SearchResultItem>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once by the subclass on first use and reset before each refresh.
     */
    private val converter: TimelineConverter by lazy { createConverter() }
    /**
     * Built with this fragment, which implements CompanyClickListener for the list items.
     */
    private val adapter: SearchResultAdapter by lazy { SearchResultAdapter(this) }
    /**
     * One instance is kept for the fragment's life, so onPause removes exactly the listener that
     * onResume added.
     */
    private val scrollListener: PaginationScrollListener by lazy { PaginationScrollListener(this) }

    protected abstract fun createConverter(): TimelineConverter

    /**
     * Casts the base presenter; this throws ClassCastException if the attached presenter is not a
     * TimelinePresenter.
     */
    override fun getPresenter(): TimelinePresenter { return super.getPresenter() as TimelinePresenter }

    override fun setProgressVisible(visible: Boolean) {
        super.setProgressVisible(visible)

        val progressBar: ProgressBar = v(ResourceIds.timelineProgress)
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE

        // Hiding progress also stops the swipe spinner, so a pull-to-refresh ends whenever a state
        // hides progress, such as RatingsListScreen or onPause.
        if (!visible) {
            val refreshLayout: SwipeRefreshLayout = v(ResourceIds.timelineRefresh)
            refreshLayout.isRefreshing = false
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 36 trigger a reload from page one; other codes are passed
        // to the base and otherwise ignored.
        if (requestCode == 36) {
            refresh()
        }
    }

    /**
     * Items that are not TimelineItem are ignored. A TimelineItem is given this fragment through
     * accept.
     */
    override fun onItemClick(item: SearchResultItem) {
        (item as? TimelineItem)?.accept(this)
    }

    /**
     * Picks the detail screen by rating subtype. RegularRating and InternalRating start with the
     * id under destinationParam and do nothing when the fragment has no activity. The others go
     * through startFromFragment with this fragment, and PriteNor also passes true. A rating of any
     * other type opens nothing.
     */
    fun openRating(rating: GenericRating) {
        when (rating) {
            is RegularRating -> activity?.startActivity<RegularRatingDetailActivity>("destinationParam" to rating.id)
            is Acknowledgement -> AcknowledgementDetailActivity.startFromFragment(this, rating.id)
            is PriteNor -> AcknowledgementDetailActivity.startFromFragment(this, rating.id, true)
            is InternalRating -> activity?.startActivity<InternalRatingDetailActivity>("destinationParam" to rating.id)
            is OpenRating -> OpenRatingDetailActivity.startFromFragment(this, rating.id)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_timeline, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Detaches the scroll and refresh listeners so no paging or refresh starts while paused, and
     * hides both progress indicators.
     */
    override fun onPause() {
        super.onPause()

        val recyclerView: RecyclerView = v(ResourceIds.timelineList)
        recyclerView.removeOnScrollListener(scrollListener)

        val swipeRefreshLayout: SwipeRefreshLayout = v(ResourceIds.timelineRefresh)
        swipeRefreshLayout.setOnRefreshListener(null)

        setProgressVisible(false)
    }

    override fun onResume() {
        super.onResume()

        // Re-attaches the listeners removed in onPause. The same scrollListener instance is used,
        // so it is never added twice.
        val recyclerView: RecyclerView = v(ResourceIds.timelineList)
        recyclerView.addOnScrollListener(scrollListener)

        val swipeRefreshLayout: SwipeRefreshLayout = v(ResourceIds.timelineRefresh)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = v(ResourceIds.timelineList)
        // Tells RecyclerView that adapter changes do not alter the list's own size.
        recyclerView.setHasFixedSize(true)

        val manager = LinearLayoutManager(context)
        // PaginationScrollListener casts to LinearLayoutManager, so this must stay a
        // LinearLayoutManager.
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        recyclerView.adapter = adapter

        val swipeRefreshLayout: SwipeRefreshLayout = v(ResourceIds.timelineRefresh)
        swipeRefreshLayout.setColorSchemeResources(R.color.primary)

        val emptyView: TextView = v(ResourceIds.timelineEmpty)
        // The empty text stays hidden until showRatings receives an empty list.
        emptyView.visibility = View.GONE
    }

    override fun onRefresh() {
        refresh()
    }

    /**
     * Shared by swipe and activity-result reloads. The presenter ignores the call while its state
     * is ProgressShownState.
     */
    private fun refresh() {
        converter.reset()
        getPresenter().refresh()
    }

    override fun showRatings(ratings: List<GenericRating>) {
        // An empty list hides the list and shows the empty text without touching the adapter, so
        // earlier items remain in it while hidden.
        if (ratings.isEmpty()) {
            v<RecyclerView>(ResourceIds.timelineList).visibility = View.GONE
            v<TextView>(ResourceIds.timelineEmpty).visibility = View.VISIBLE
        } else {
            v<RecyclerView>(ResourceIds.timelineList).visibility = View.VISIBLE
            v<TextView>(ResourceIds.timelineEmpty).visibility = View.GONE
            // Converts the whole accumulated list each time, because the presenter passes every
            // rating loaded so far, not only the newest page.
            adapter.setItems(converter.convert(ratings))
        }
    }

    /**
     * Fires on every scroll callback. Repeated calls while a page loads are dropped by the
     * presenter's ProgressShownState check, and once nextPage is null loadNextPage does nothing.
     */
    class PaginationScrollListener(private val fragment: TimelineFragment): RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Relies on the LinearLayoutManager set in onViewCreated; any other manager makes this
            // cast throw.
            val manager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (CardUtils.isLastItemVisible(manager)) {
                fragment.getPresenter().loadNextPage()
            }
        }
    }
}
