/*
 * Maps each failure hook of IRestInterface to one ErrorType and hands it to an optional callback.
 * Subclasses add only the success handling.
 */
package app.callbacks

import app.errors.ErrorType
import com.welmelio.guudjob.android.restV1.interfaces.IRestInterface

/**
 * Base for anonymous REST listeners: every failure reaches the given callback as an ErrorType, so
 * the listener only implements its success method. A null callback ignores failures.
 */
abstract class SearchResultCallback(private val failureCallback: ((ErrorType) -> Unit)?) : IRestInterface {

    override fun onAuthenticationFailure() {
        failureCallback?.invoke(ErrorType.AUTHENTICATION)
    }

    override fun onForbiddenFailure() {
        failureCallback?.invoke(ErrorType.FORBIDDEN)
    }

    /**
     * An unconfirmed mail is reported as AUTHENTICATION. The user id, email and tokens are dropped
     * and never reach the callback.
     */
    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        failureCallback?.invoke(ErrorType.AUTHENTICATION)
    }

    override fun onNetworkFailure() {
        failureCallback?.invoke(ErrorType.NETWORK)
    }

    /**
     * The exception is not passed on, so the callback sees UNKNOWN without the cause.
     */
    override fun onUnknownFailure(e: Exception?) {
        failureCallback?.invoke(ErrorType.UNKNOWN)
    }

    override fun onUserBanned() {
        failureCallback?.invoke(ErrorType.BANNED)
    }

    override fun onUserBlocked() {
        failureCallback?.invoke(ErrorType.USER_BLOCKED)
    }

    override fun onUserNoLongerExists() {
        failureCallback?.invoke(ErrorType.USER_NO_LONGER_EXISTS)
    }
}
