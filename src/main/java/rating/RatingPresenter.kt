/*
 * Fetches each requested page of one user's ratings and routes the response back into this
 * presenter.
 */
package rating

import app.network.RatingApi
import ratings.RatingsPresenter
import ratings.RatingsPresenterCallback

class RatingPresenter(private val userId: String) : RatingsPresenter() {
    override fun fetchPage(page: Int) {
        RatingApi().getUserRatings2(userId, page, false, RatingsPresenterCallback(this))
    }
}
