/*
 * Receives the rating request's callbacks and hands a loaded rating and its configuration to the
 * detail presenter, which it reaches through view of BasePresenter.
 */
package rating.detail

import app.network.RatingApi
import app.rating.BasePresenter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.OpenRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration

/**
 * Forwards RatingApi callbacks to the detail presenter. Nothing is passed on unless
 * view still yields an OpenRatingDetailPresenter.
 */
class OpenRatingPresenter(presenter: OpenRatingDetailPresenter) :
    BasePresenter(presenter), RatingApi.OpenRatingListener {

    override fun onOpenRatingLoaded(rating: OpenRating, configuration: RatingDetailConfiguration) {
        val presenter = view.get()
        if (presenter is OpenRatingDetailPresenter) {
            presenter.onRatingLoaded(rating, configuration)
        }
    }

    /**
     * Only logs an error under the class name; nothing is passed to the detail presenter.
     */
    override fun onMaxNumberOfRatingsExceeded2() {
        ErrorLogger.instance.logError(TAG, Exception("this cannot happen"))
    }

    private companion object {

        private val TAG = OpenRatingPresenter::class.java.simpleName
    }
}
