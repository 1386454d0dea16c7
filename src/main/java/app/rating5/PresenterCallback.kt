/*
 * Forwards request failures to a presenter held through a weak reference. Subclasses add their own
 * success handling and reach the same presenter through presenterRef. Each default method calls
 * the matching presenter handler, and does nothing once the presenter has been collected.
 */
package app.rating5

import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import java.lang.ref.WeakReference

/**
 * Base of the rating request callbacks. It holds the presenter weakly, so a late result does not
 * keep it alive, and hands the shared failures to it while it is still reachable.
 */
abstract class PresenterCallback(presenter: BasePresenter) {

    private val reference = WeakReference(presenter)

    /**
     * Returns the reference itself, so callers must call get and handle null.
     */
    fun presenterRef(): WeakReference<BasePresenter> = reference

    open fun notifyNetworkFailure() {
        reference.get()?.onNetworkFailure()
    }

    /**
     * The exception is not passed on; every error becomes the presenter's unknown failure.
     */
    open fun handleError(e: Exception?) {
        reference.get()?.onUnknownFailure()
    }

    open fun onAuthenticationFailure() {
        reference.get()?.onAuthenticationFailure()
    }

    open fun onForbiddenFailure() {
        reference.get()?.onForbiddenFailure()
    }

    open fun onNeedToConfirmMail(first: String?, second: String?, third: String?, fourth: String?) {
        reference.get()?.onNeedToConfirmMail(first, second, third, fourth)
    }

    open fun onUserBanned() {
        reference.get()?.onUserBanned()
    }

    open fun onUserBlocked() {
        reference.get()?.onUserBlocked()
    }

    open fun onUserNoLongerExists() {
        reference.get()?.onUserNoLongerExists()
    }
}
