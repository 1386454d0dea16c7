/*
 * Shows a titled list of ratings and opens a matching detail screen when one is tapped. Subclasses
 * supply the loading, summary text, retry action and user lookup for each item. onViewCreated
 * hides every section, sets up the list and then calls loadRatings, after which showRatings
 * decides which of the error, list and summary sections appear. The summary view triggers onRetry
 * only between onResume and onPause.
 */
package app.ratings.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.toSpanned
import app.rating.wrapper.ActionEvent
import app.rating.wrapper.RatingAdapter
import app.rating.wrapper.RatingEvent
import app.session.SessionManager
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
import kotlinx.android.synthetic.main.fragment_rating_summary.*
import org.jetbrains.anko.startActivity
import ui.presenter.PresenterFragment

abstract class RatingSummaryFragment :
    PresenterFragment(), RatingSummaryView, ActionEvent {

    companion object {
        fun createArguments(title: String) = Bundle().apply {
            putString("title", title)
        }
    }

    protected abstract fun loadRatings()

    protected abstract fun getSummaryText(): String

    /**
     * Read lazily from the arguments built by createArguments; it falls back to an empty string,
     * and requireArguments throws if no arguments were set.
     */
    private val title: String by lazy { requireArguments().getString("title", "") }
    protected abstract fun onRetry()

    /**
     * An empty list shows only the error section and returns early; otherwise the summary depends
     * on count, e.g. three ratings with count 0 show the list but hide the summary.
     */
    override fun showRatings(ratings: List<GenericRating>, count: Int) {
        if (ratings.isEmpty()) {
            view_error.visibility = View.VISIBLE
            view_ratings.visibility = View.GONE
            view_summary.visibility = View.GONE
            return
        }
        view_summary.visibility = if (count == 0) View.GONE else View.VISIBLE
        view_error.visibility = View.GONE
        view_ratings.visibility = View.VISIBLE
        // Each call builds a new adapter from events that pair ratings with users from the
        // subclass, and it replaces the list's current adapter.
        val events = RatingEvent.fromRatings(ratings, ::getUserForAdapterItems)
        val adapter = RatingAdapter(this).apply { setRatings(events) }
        view_ratings.adapter = adapter
        view_summary.text = getSummaryText().toSpanned()
    }

    /**
     * Picks a detail screen by the rating's runtime type; PriteNor opens the acknowledgement
     * detail with an extra true flag, and any unmatched type throws.
     */
    override fun onRatingSelected(rating: GenericRating) {
        when (rating) {
            is RegularRating -> activity?.startActivity<RegularRatingDetailActivity>(
                "destinationParam" to rating.id
            )
            is Acknowledgement -> AcknowledgementDetailActivity.startFromFragment(this, rating.id)
            is PriteNor -> AcknowledgementDetailActivity.startFromFragment(this, rating.id, true)
            is InternalRating -> activity?.startActivity<InternalRatingDetailActivity>(
                "destinationParam" to rating.id
            )
            is OpenRating -> OpenRatingDetailActivity.startFromFragment(this, rating.id)
            else -> throw RuntimeException("unknown rating kind")
        }
    }

    protected abstract fun getUserForAdapterItems(rating: GenericRating): User?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rating_summary, container, false)

    /**
     * Clearing the listener here and setting it again in onResume stops taps on the summary from
     * calling onRetry while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        view_summary.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        view_summary.setOnClickListener { onRetry() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Internal users never see the info section; for other users this method leaves its
        // visibility unchanged.
        if (SessionManager.getInstance().isInternalUser(context)) {
            view_info.visibility = View.GONE
        }

        // All three sections start hidden until showRatings reveals some of them.
        view_error.visibility = View.GONE
        view_ratings.visibility = View.GONE
        view_summary.visibility = View.GONE

        applyHeaderTitle(title)

        view_ratings.setHasFixedSize(true)
        view_ratings.layoutManager = LinearLayoutManager(context)
        view_ratings.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Loading runs last, so results reach showRatings only after the list is configured.
        loadRatings()
    }

    private fun applyHeaderTitle(title: String) {
        // The header view is accessed through a null check, so if it is absent the title is not
        // applied.
        view_section_header?.headerTitle = title
    }
}
