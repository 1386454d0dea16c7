/*
 * Fetches a short list of the acknowledgements the user has given for the summary screen. restart
 * runs in the constructor, and the result comes back through a RatingSummaryHostPresenter that
 * wraps this loader.
 */
package sentacknowledgements

import app.network.RatingApi
import app.ratings.summary.RatingSummaryHostPresenter
import app.ratings.summary.RatingSummaryPresenter

class SentAcknowledgementsLoader(private val userId: String) : RatingSummaryPresenter() {

    init {
        restart()
    }

    /**
     * Page 1 with 3 items, enough for a summary.
     */
    override fun load() {
        RatingApi().getUserAcknowledgements2(userId, 1, 3, RatingSummaryHostPresenter(this))
    }
}
