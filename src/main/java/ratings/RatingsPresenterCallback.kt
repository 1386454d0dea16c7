/*
 * Relays RatingApi results to a RatingsPresenter: loaded pages go to addRatings, and the
 * over-limit signal is reported through handleError.
 */
package ratings

import app.rating.BasePresenter
import com.welmelio.guudjob.android.models.GenericRating
import app.network.RatingApi

class RatingsPresenterCallback(presenter: RatingsPresenter)
    : BasePresenter(presenter), RatingApi.RatingsListener {
    override fun onRatingsLoaded(ratings: List<GenericRating>, page: Int) {
        (view.get() as? RatingsPresenter)?.addRatings(ratings, page)
    }

    override fun onMaxNumberOfRatingsExceeded2() {
        handleError(Exception("this cannot happen"))
    }
}
