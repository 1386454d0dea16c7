/*
 * Fetches one page of a profile's internal ratings. The answer goes to a RatingsPresenterCallback
 * that wraps this presenter.
 */
package internalratings

import app.network.RatingApi
import ratings.RatingsPresenter
import ratings.RatingsPresenterCallback

class InternalRatingsPresenter(private val profileId: String) : RatingsPresenter() {
    /**
     * Each call makes a new RatingApi instance.
     */
    override fun fetchPage(page: Int) {
        RatingApi().getProfileInternalRatings2(profileId, page, false, RatingsPresenterCallback(this))
    }
}
