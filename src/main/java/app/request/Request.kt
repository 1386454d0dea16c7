/*
 * Holds the success and error handlers of one backend call and turns the REST listener's failure
 * methods into ErrorType values. Handlers are set before execute by chaining onSuccess and
 * onError, which return the same request. Until then both are no-ops, so an outcome with no
 * handler is dropped.
 */
package app.request

import app.errors.ErrorType
import com.welmelio.guudjob.android.restV1.interfaces.IRestInterface

/**
 * A backend request that does nothing until execute is called. Subclasses pass themselves to
 * RestServices as the listener: their success method hands the result to callback, and the
 * failures below reach the error callback as an ErrorType.
 */
abstract class Request<T> : IRestInterface {

    /**
     * Protected so subclasses call it with their parsed result; calling onSuccess again replaces
     * the earlier handler.
     */
    protected var callback: (T) -> Unit = {}

    private var errorCallback: (ErrorType) -> Unit = {}

    abstract fun execute()

    fun onSuccess(action: (T) -> Unit): Request<T> {
        callback = action
        return this
    }

    fun onError(action: (ErrorType) -> Unit): Request<T> {
        errorCallback = action
        return this
    }

    override fun onAuthenticationFailure() = errorCallback(ErrorType.AUTHENTICATION)

    override fun onForbiddenFailure() = errorCallback(ErrorType.FORBIDDEN)

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) =
        errorCallback(ErrorType.AUTHENTICATION)

    override fun onNetworkFailure() = errorCallback(ErrorType.NETWORK)

    override fun onUnknownFailure(e: Exception?) = errorCallback(ErrorType.UNKNOWN)

    override fun onUserBanned() = errorCallback(ErrorType.BANNED)

    override fun onUserBlocked() = errorCallback(ErrorType.USER_BLOCKED)

    override fun onUserNoLongerExists() = errorCallback(ErrorType.USER_NO_LONGER_EXISTS)
}
