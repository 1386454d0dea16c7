/*
 * Asks the REST service whether the profile can be rated. The request starts in the constructor,
 * and replies come back through a PresenterRateCallback.
 */
package app.rating4

import com.welmelio.guudjob.android.restV1.RestServices

class RateProfilePresenter(profileId: String) : BaseRatePresenter(profileId) {
    init {
        rate(profileId)
    }

    protected fun rate(profileId: String) {
        RestServices.getInstance().canRateProfile(profileId, PresenterRateCallback(this))
    }
}
