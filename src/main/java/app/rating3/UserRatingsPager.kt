/*
 * Requests a page of one user's acknowledgements and routes the answer back to this presenter
 * through a callback.
 */
package app.rating3

import app.network.RatingApi
import ratings.RatingsPresenter
import ratings.RatingsPresenterCallback

class UserRatingsPager(private val userId: String) : RatingsPresenter() {
    override fun fetchPage(page: Int) {
        RatingApi().getUserAcknowledgements2(userId, page, 9999, RatingsPresenterCallback(this))
    }
}
