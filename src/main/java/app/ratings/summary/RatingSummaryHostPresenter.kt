/*
 * Passes loaded ratings and their count to the view's RatingSummaryPresenter when the view is that
 * type; the exceeded-limit callback does nothing.
 */
package app.ratings.summary

import app.network.RatingApi.RatingsListener
import app.rating.BasePresenter
import com.welmelio.guudjob.android.models.GenericRating

class RatingSummaryHostPresenter(presenter: RatingSummaryPresenter) :
    BasePresenter(presenter),
    RatingsListener {

    override fun onRatingsLoaded(ratings: List<GenericRating>, count: Int) {
        (view.get() as? RatingSummaryPresenter)?.showRatings(ratings, count)
    }

    override fun onMaxNumberOfRatingsExceeded2() {}
}
