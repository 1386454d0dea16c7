/*
 * Asks the REST service whether the profile can be rated internally. The request starts in the
 * constructor, and replies come back through a PresenterRateCallback.
 */
package app.rating4

import com.welmelio.guudjob.android.restV1.RestServices

class InternalRateProfilePresenter(profileId: String) : BaseRatePresenter(profileId) {
    init {
        internalRate(profileId)
    }

    protected fun internalRate(profileId: String) {
        RestServices.getInstance().canInternalRateProfile(profileId, PresenterRateCallback(this))
    }
}
