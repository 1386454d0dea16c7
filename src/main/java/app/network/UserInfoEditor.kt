package app.network

import app.errors.ErrorType
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.EditUserInfo
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.EditUserInfoEntity
import com.welmelio.guudjob.android.restV1.interfaces.IEditUserInfoInterface
import com.welmelio.guudjob.android.restV1.mapper.EditUserInfoMapper

/**
 * Retrieves the user's info for editing.
 */
class UserInfoEditor : IEditUserInfoInterface {

    /**
     * Resolved from the runtime class so log entries carry the concrete class name.
     */
    private val logTag: String by lazy {
        javaClass.simpleName
    }

    private val mapper: EditUserInfoMapper by lazy {
        EditUserInfoMapper()
    }

    private var errorCallback: ((ErrorType) -> Unit)? = null

    private var successCallback: ((EditUserInfo) -> Unit)? = null

    /**
     * Retrieves the user's editable info from the server.
     *
     * @param userId The user's ID.
     */
    fun updateUserInfo(userId: String) {
        // This object is the listener, so callbacks fire on it and a second call before the first
        // returns shares the same callbacks.
        RestServices
            .getInstance()
            .getEditUserInfo(userId, this)
    }

    /**
     * Sets the callback to be called when an error has occurred.
     *
     * @param callback The callback to be set.
     */
    fun setErrorCallback(callback: ((ErrorType) -> Unit)?) {
        errorCallback = callback
    }

    /**
     * Sets the callback to be called when the data has been successfully retrieved.
     *
     * @param callback The callback to be set.
     */
    fun setSuccessCallback(callback: ((EditUserInfo) -> Unit)?) {
        successCallback = callback
    }

    override fun onAuthenticationFailure() {
        errorCallback?.invoke(ErrorType.AUTHENTICATION)
    }

    override fun onNetworkFailure() {
        errorCallback?.invoke(ErrorType.NETWORK)
    }

    override fun onUnknownFailure(e: java.lang.Exception?) {
        // A null exception is not logged, but the error callback still fires.
        e?.let { error -> ErrorLogger.logError(logTag, error) }
        errorCallback?.invoke(ErrorType.UNKNOWN)
    }

    override fun onForbiddenFailure() {
        errorCallback?.invoke(ErrorType.FORBIDDEN)
    }

    override fun onUserNoLongerExists() {
        errorCallback?.invoke(ErrorType.USER_NO_LONGER_EXISTS)
    }

    /**
     * Treated as an authentication error; the user and token details are dropped.
     */
    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
        errorCallback?.invoke(ErrorType.AUTHENTICATION)
    }

    override fun onUserBanned() {
        errorCallback?.invoke(ErrorType.BANNED)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onSuccess(info: EditUserInfoEntity) {
        // Without a success callback the response is not even mapped, so mapping errors go
        // unreported.
        successCallback?.let { callback ->
            try {
                // A mapping or callback exception is turned into an UNKNOWN error and logged
                // instead of propagating.
                callback(mapper.transform(info))
            } catch (e: Exception) {
                onUnknownFailure(e)
            }
        }
    }

    override fun onUserBlocked() {
        errorCallback?.invoke(ErrorType.USER_BLOCKED)
    }
}
