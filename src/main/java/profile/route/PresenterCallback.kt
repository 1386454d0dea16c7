/*
 * Relays the outcomes of the profile request to the route presenter. Each result of the request
 * becomes a presenter call. The presenter is held through a weak reference, so a request still in
 * flight does not keep it alive. A result that arrives after the presenter is collected is
 * dropped.
 */
package profile.route

import app.network.ProfileRequests
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration
import java.lang.ref.WeakReference

class PresenterCallback(presenter: ProfileRoutePresenter) : ProfileRequests.ProfileCallback {

    /**
     * Once this reference clears, every callback below becomes a no-op.
     */
    private val presenterRef = WeakReference(presenter)

    override fun notifyNetworkFailure() {
        presenterRef.get()?.run {
            onNetworkFailure()
        }
    }

    override fun handleError(e: Exception?) {
        presenterRef.get()?.run {
            onLoading()
        }
    }

    override fun onAuthenticationFailure() {
        presenterRef.get()?.run {
            onAuthenticationFailure()
        }
    }

    override fun onForbiddenFailure() {
        presenterRef.get()?.run {
            onForbiddenFailure()
        }
    }

    /**
     * All four values are passed through unchanged.
     */
    override fun onNeedToConfirmMail(profileId: String, email: String, accessToken: String, refreshToken: String) {
        presenterRef.get()?.run {
            onNeedToConfirmMail(profileId, email, accessToken, refreshToken)
        }
    }

    override fun onUserBanned() {
        presenterRef.get()?.run {
            onUserBanned()
        }
    }

    override fun onUserBlocked() {
        presenterRef.get()?.run {
            onUserBlocked()
        }
    }

    override fun onUserNoLongerExists() {
        presenterRef.get()?.run {
            onUserNoLongerExists()
        }
    }

    /**
     * Only the profile goes on. The configuration is ignored, and a null profile is still passed
     * through.
     */
    override fun onProfileLoaded(profile: Profile?, configuration: ProfileDetailConfiguration?) {
        presenterRef.get()?.run {
            onProfileLoaded(profile)
        }
    }
}
