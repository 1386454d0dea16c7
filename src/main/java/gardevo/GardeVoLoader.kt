/*
 * Presenter for one profile's internal ratings. load passes the profile id and a
 * RatingSummaryHostPresenter wrapping this presenter to the rating API, and init calls restart on
 * construction.
 */
package gardevo

import app.network.RatingApi
import app.ratings.summary.RatingSummaryHostPresenter
import app.ratings.summary.RatingSummaryPresenter

class GardeVoLoader(
    private val profileId: String
) : RatingSummaryPresenter() {

    init {
        restart()
    }

    override fun load() {
        RatingApi().getProfileInternalRatings2(
            profileId,
            1,
            true,
            RatingSummaryHostPresenter(this)
        )
    }
}
