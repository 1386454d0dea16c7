/*
 * Shared presenter base that forwards network, authentication, account-state and error events to a
 * PresenterCallbacks view. The view is held through a WeakReference, so each forwarder does
 * nothing once it has been collected and a presenter may outlive its screen.
 */
package app.rating

import app.support.ErrorLogger
import java.lang.ref.WeakReference
import ui.presenter.PresenterCallbacks

abstract class BasePresenter(presenter: PresenterCallbacks) {
    protected val view = WeakReference(presenter)
    private val logTag: String by lazy { javaClass.simpleName }

    open fun notifyNetworkFailure() {
        view.get()?.onNetworkFailure()
    }

    /**
     * Logs the exception when one is given, then tells the view in either case.
     */
    open fun handleError(e: Exception?) {
        e?.let { ErrorLogger.instance.logError(logTag, it) }
        view.get()?.onError()
    }

    fun notifyConfirmEmail(email: String) {
        view.get()?.onConfirmEmail(email)
    }

    fun onAuthenticationFailure() {
        view.get()?.onAuthenticationFailure()
    }

    fun onForbiddenFailure() {
        view.get()?.onForbiddenFailure()
    }

    fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        view.get()?.onConfirmEmail(email)
    }

    fun onUserBanned() {
        view.get()?.onUserBanned()
    }

    fun onUserBlocked() {
        view.get()?.onUserBlocked()
    }

    fun onUserNoLongerExists() {
        view.get()?.onUserNoLongerExists()
    }
}
