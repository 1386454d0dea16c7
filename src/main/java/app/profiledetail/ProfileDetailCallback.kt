/*
 * Receives a loaded profile and forwards it, with its configuration, to the presenter held through
 * the base class's view reference. A null configuration is logged as an error and nothing is
 * shown. If the reference is empty or does not hold a ProfileDetailPresenter, the result is
 * dropped.
 */
package app.profiledetail

import app.network.ProfileRequests
import app.profile.ProfileDetailPresenter
import app.rating.BasePresenter as BaseInteractorCallback
import app.support.ErrorLogger as Logger
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration

class ProfileDetailCallback(presenter: ProfileDetailPresenter) :
    BaseInteractorCallback(presenter), ProfileRequests.ProfileCallback {

    override fun onProfileLoaded(profile: Profile, configuration: ProfileDetailConfiguration?) {
        if (configuration == null) {
            Logger.logError(TAG, Exception("no profile configuration"))
        } else {
            (view.get() as? ProfileDetailPresenter)?.showProfile(profile, configuration)
        }
    }

    private companion object {
        private val TAG = ProfileDetailCallback::class.java.simpleName
    }
}
