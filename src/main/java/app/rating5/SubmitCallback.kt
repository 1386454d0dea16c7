/*
 * Maps the four outcomes of creating or updating a rating onto presenter methods: a network
 * failure, any other error, success with the main company id, and exceeding the rating limit,
 * which refreshes the rating view. Each callback forwards only when presenterRef().get() is a
 * RatingPresenter; otherwise the result is dropped.
 */
package app.rating5

import app.network.RatingApi
import com.welmelio.guudjob.android.models.InternalRating

class SubmitCallback(presenter: RatingPresenter) : PresenterCallback(presenter), RatingApi.CreateInternalRatingListener {
    override fun notifyNetworkFailure() {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.onSubmitNetworkFailure()
        }
    }

    override fun handleError(e: Exception?) {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.onSubmitFailure()
        }
    }

    override fun onInternalRatingCreated(internalRating: InternalRating, mainCompanyId: String) {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.onRatingSubmitted(internalRating, mainCompanyId)
        }
    }

    override fun onMaxNumberOfRatingsExceeded2() {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.refreshRatingView()
        }
    }
}
