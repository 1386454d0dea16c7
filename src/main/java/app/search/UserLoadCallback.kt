/*
 * Receives the outcome of loading the current user for the global search. A successful load opens
 * that user in the presenter if the presenter still exists. Every failure is only written to the
 * error log, and each named failure is turned into an exception that carries a short message.
 */
package app.search

import app.network.CurrentUserLoader
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import java.lang.ref.WeakReference

/**
 * Hands the loaded current user to the search presenter; the search works without one, so
 * failures are only logged.
 */
class UserLoadCallback(presenter: GlobalSearchPresenter) : CurrentUserLoader.Callback {

    /**
     * Weak, so a pending load does not keep the presenter alive, and a late result opens nothing.
     */
    private val presenterRef = WeakReference(presenter)

    override fun onUserLoaded(user: User, configuration: UserDetailConfiguration?) {
        presenterRef.get()?.openUser(user)
    }

    private fun logFailure(message: String) {
        ErrorLogger.logError(TAG, Exception(message))
    }

    override fun onError(exception: Exception?) {
        // A null exception logs nothing.
        exception?.let { ErrorLogger.logError(TAG, it) }
    }

    override fun onAuthenticationFailure() = logFailure("user is not logged")

    override fun onForbiddenFailure() = logFailure("user does not have permission")

    override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) =
        logFailure("user has not confirmed mail")

    override fun onUserBanned() = logFailure("user is banned")

    override fun onUserBlocked() = logFailure("user is blocked")

    override fun onUserNoLongerExists() = logFailure("user no longer exists")

    companion object {
        private const val TAG = "UserLoadCallback"
    }
}
