/*
 * Fetches one page of a profile's regular ratings. The answer goes to a RatingsPresenterCallback
 * that wraps this presenter.
 */
package externalratings

import app.network.RatingApi
import ratings.RatingsPresenter
import ratings.RatingsPresenterCallback

class ExternalRatingsPresenter(private val profileId: String) : RatingsPresenter() {
    /**
     * Each call makes a new RatingApi instance.
     */
    override fun fetchPage(page: Int) {
        RatingApi().getProfileRegularRatings2(profileId, page, false, RatingsPresenterCallback(this))
    }
}
