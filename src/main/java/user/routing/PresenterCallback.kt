/*
 * Forwards each CurrentUserLoader result to the UserUrlRouterPresenter method of the same name,
 * except onError, which goes to onRetry. The presenter is held only weakly, so once it has been
 * collected every result is dropped without effect.
 */
package user.routing

import app.network.CurrentUserLoader
import java.lang.ref.WeakReference

class PresenterCallback(presenter: UserUrlRouterPresenter) : CurrentUserLoader.Callback {

    /**
     * Weak, so the running load does not keep the presenter alive.
     */
    private val presenterRef = WeakReference(presenter)

    override fun onNetworkFailure() {
        presenterRef.get()?.onNetworkFailure()
    }

    /**
     * The exception is discarded; the presenter reacts as it does to a retry.
     */
    override fun onError(exception: Exception) {
        presenterRef.get()?.onRetry()
    }

    override fun onAuthenticationFailure() {
        presenterRef.get()?.onAuthenticationFailure()
    }

    override fun onForbiddenFailure() {
        presenterRef.get()?.onForbiddenFailure()
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String,
                                     refreshToken: String) {
        presenterRef.get()?.onNeedToConfirmMail(userId, email, accessToken, refreshToken)
    }

    override fun onSuccess(userId: String) {
        presenterRef.get()?.onSuccess(userId)
    }

    override fun onUserBanned() {
        presenterRef.get()?.onUserBanned()
    }

    override fun onUserBlocked() {
        presenterRef.get()?.onUserBlocked()
    }

    override fun onUserNoLongerExists() {
        presenterRef.get()?.onUserNoLongerExists()
    }
}
