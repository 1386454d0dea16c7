/*
 * Forwards a loaded rating configuration to onConfigurationLoaded, but only when
 * presenterRef().get() yields a RatingPresenter; otherwise the result is dropped.
 */
package app.rating5

import app.network.ProfileRequests
import com.welmelio.guudjob.android.models.InternalRatingConfiguration

class ConfigCallback(presenter: RatingPresenter) : PresenterCallback(presenter), ProfileRequests.InternalRatingCallback {
    override fun onInternalRatingLoaded(profileRatingConfiguration: InternalRatingConfiguration) {
        with(presenterRef()) {
            (get() as? RatingPresenter)?.onConfigurationLoaded(profileRatingConfiguration)
        }
    }
}
