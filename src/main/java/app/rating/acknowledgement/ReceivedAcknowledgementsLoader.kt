/*
 * Requests a user's profile acknowledgements as soon as it is constructed, passing a
 * RatingSummaryHostPresenter that wraps this loader as the callback.
 */
package app.rating.acknowledgement

import app.network.RatingApi
import app.ratings.summary.RatingSummaryHostPresenter
import app.ratings.summary.RatingSummaryPresenter

class ReceivedAcknowledgementsLoader(private val userId: String) : RatingSummaryPresenter() {
    init {
        restart()
    }

    override fun load() {
        RatingApi().getProfileAcknowledgements2(
            userId,
            1,
            3,
            RatingSummaryHostPresenter(this)
        )
    }
}
