/*
 * Presenter that fetches a profile's regular ratings, starting at construction via restart.
 * Results reach it through a RatingSummaryHostPresenter that wraps it.
 */
package app.ratings.received

import app.network.RatingApi
import app.ratings.summary.RatingSummaryHostPresenter
import app.ratings.summary.RatingSummaryPresenter

class GardeVoLoader(private val profileId: String) :
        RatingSummaryPresenter() {
    init {
        restart()
    }

    override fun load() {
        RatingApi().getProfileRegularRatings2(profileId,
                1,
                true,
                RatingSummaryHostPresenter(this))
    }
}
