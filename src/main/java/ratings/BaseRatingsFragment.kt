/*
 * Shows ratings in a RecyclerView driven by a RatingsPresenter and opens a detail screen for a
 * tapped rating. The list starts hidden and appears once a presenter state calls showRatings,
 * which pairs each rating with the user a subclass supplies. While the fragment is resumed, a
 * scroll listener tells the presenter when the end is reached, and the presenter's current state
 * decides whether a fetch follows.
 */
package ratings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Acknowledgement
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.PriteNor
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RegularRating
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import kotlinx.android.synthetic.main.fragment_ratings.*
import launcher.ActivityLauncher
import ui.presenter.PresenterFragment
import app.rating.wrapper.ActionEvent
import app.rating.wrapper.RatingEvent
import app.rating.wrapper.RatingAdapter as RatingsAdapter

abstract class BaseRatingsFragment : PresenterFragment(),
        ActionEvent, RatingsView {
    private var currentRatings: List<GenericRating> = emptyList()

    /**
     * Lazy, so the presenter is first read in onResume; the cast throws if the presenter is not a
     * RatingsPresenter.
     */
    private val scrollListener : PaginationScrollListener by lazy {
        PaginationScrollListener(presenter as RatingsPresenter)
    }

    /**
     * Acknowledgement and PriteNor open the same detail screen; the extra true flag
     * marks the group case.
     */
    override fun onRatingSelected(rating: GenericRating) {
        // Regular and internal ratings pass their id as "destinationParam" and start only while
        // the fragment is attached to an activity; any other rating kind throws.
        if (rating is RegularRating) {
            val params = arrayOf("destinationParam" to rating.id)
            activity?.let {
                ActivityLauncher.start(it, RegularRatingDetailActivity::class.java, *params)
            }
        } else if (rating is Acknowledgement) {
            val id = rating.id
            AcknowledgementDetailActivity.startFromFragment(this, id)
        } else if (rating is PriteNor) {
            val id = rating.id
            AcknowledgementDetailActivity.startFromFragment(
                    this, id, true)
        } else if (rating is InternalRating) {
            val params = arrayOf("destinationParam" to rating.id)
            activity?.let {
                ActivityLauncher.start(it, InternalRatingDetailActivity::class.java, *params)
            }
        } else if (rating is OpenRating) {
            val id = rating.id
            OpenRatingDetailActivity.startFromFragment(this, id)
        } else {
            throw RuntimeException("unknown rating kind")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ratings, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so end-of-list paging runs only while the fragment is in the
        // foreground and the same listener is not added twice.
        ratings.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        ratings.addOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ratings.apply {
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(this@BaseRatingsFragment.context,
                    DividerItemDecoration.VERTICAL))
            // Hidden until the first showRatings call makes it visible.
            visibility = View.GONE
            // A LinearLayoutManager is required because PaginationScrollListener casts the layout
            // manager to it.
            layoutManager = LinearLayoutManager(this@BaseRatingsFragment.context)
            // The fragment itself receives taps as the adapter's ActionEvent.
            adapter = RatingsAdapter(this@BaseRatingsFragment)
        }
    }

    // Supplies the user shown for each rating in the list
    protected abstract fun getUserFromRating(rating: GenericRating) : User?

    override fun showRatings(value: List<GenericRating>) {
        ratings.visibility = View.VISIBLE
        // Each rating is paired with the user from getUserFromRating before the adapter receives
        // the list; an adapter of another type is silently skipped.
        val events = RatingEvent.fromRatings(value, this::getUserFromRating)
        (ratings.adapter as? RatingsAdapter)?.setRatings(events)
    }
}
