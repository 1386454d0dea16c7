/*
 * Asks the REST service whether the profile can be acknowledged. The request starts in the
 * constructor, and replies come back through a PresenterRateCallback.
 */
package app.rating4

import com.welmelio.guudjob.android.restV1.RestServices

class AcknowledgeProfilePresenter(profileId: String) : BaseRatePresenter(profileId) {
    init {
        acknowledge(profileId)
    }

    protected fun acknowledge(profileId: String) {
        RestServices.getInstance().canAcknowledgeProfile(profileId, PresenterRateCallback(this))
    }
}
