/*
 * View state applied once ratings arrive: the base state first, then progress off, then the list
 * and count to the view.
 */
package app.ratings.state

import app.ratings.summary.RatingSummaryView
import com.welmelio.guudjob.android.models.GenericRating
import ui.presenter.PresenterView
import ui.presenter.ViewState

/**
 * Hides the progress indicator and shows the loaded ratings with their total count.
 */
class RatingsShownState(private val ratings: List<GenericRating>, private val count: Int) : ViewState() {
    /**
     * Throws ClassCastException if the view is not a RatingSummaryView.
     */
    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as RatingSummaryView).showRatings(ratings, count)
    }
}
