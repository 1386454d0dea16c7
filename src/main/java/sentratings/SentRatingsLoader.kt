/*
 * Fetches the first page of the ratings the user has given for the summary screen. restart runs in
 * the constructor, and the result comes back through a RatingSummaryHostPresenter that wraps this
 * loader.
 */
package sentratings

import app.network.RatingApi
import app.ratings.summary.RatingSummaryHostPresenter
import app.ratings.summary.RatingSummaryPresenter

class SentRatingsLoader(private val userId: String) : RatingSummaryPresenter() {

    init {
        restart()
    }

    override fun load() {
        RatingApi().getUserRatings2(userId, 1, true, RatingSummaryHostPresenter(this))
    }
}
