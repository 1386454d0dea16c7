package app.rating5

import app.network.RatingApi
import com.welmelio.guudjob.android.models.InternalRating
import com.welmelio.guudjob.android.models.RatingDetailConfiguration

class RerateCallback(presenter: RatingPresenter) : PresenterCallback(presenter), RatingApi.InternalRatingListener {
    /**
     * Exceeding the rating limit is ignored here.
     */
    override fun onMaxNumberOfRatingsExceeded2() = Unit

    override fun onInternalRatingLoaded(internalRating: InternalRating, profileRatingConfiguration: RatingDetailConfiguration?) {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.onExistingRatingLoaded(internalRating)
        }
    }
}
