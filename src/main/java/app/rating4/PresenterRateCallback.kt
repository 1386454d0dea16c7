/*
 * Adapter from the REST callback interface to a rating presenter. Every callback is passed on to
 * the presenter method of the same name. Five of them change the stored action in
 * BaseRatePresenter: can rate, cannot rate, forbidden, network failure and unknown failure. The
 * rest go to handlers inherited from BasePresenter.
 */
package app.rating4

import com.welmelio.guudjob.android.restV1.interfaces.ICanRateInterface
import java.lang.ref.WeakReference

class PresenterRateCallback(presenter: BaseRatePresenter) : ICanRateInterface {
    /**
     * Held weakly so a pending request does not keep the presenter alive. Once the presenter is
     * collected, every callback is silently dropped.
     */
    private val presenterRef = WeakReference<BaseRatePresenter>(presenter)

    override fun onAuthenticationFailure() {
        presenterRef.get()?.onAuthenticationFailure()
    }

    override fun onCanRate() {
        presenterRef.get()?.onCanRate()
    }

    override fun onCannotRate(errorCode: Int) {
        presenterRef.get()?.onCannotRate(errorCode)
    }

    override fun onForbiddenFailure() {
        presenterRef.get()?.onForbiddenFailure()
    }

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        presenterRef.get()?.onNeedToConfirmMail(userId, email, accessToken, refreshToken)
    }

    override fun onNetworkFailure() {
        presenterRef.get()?.onNetworkFailure()
    }

    /**
     * The exception is discarded, so the presenter only learns that an unknown failure happened.
     */
    override fun onUnknownFailure(e: Exception?) {
        presenterRef.get()?.onUnknownFailure()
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
