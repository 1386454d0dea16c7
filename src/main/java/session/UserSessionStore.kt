/*
 * Writes the user id, both tokens and the GDPR flag of a single sign-on user into SessionManager,
 * one setter at a time. Each setter is given the application-wide instance as its context.
 */
package session

import app.session.SessionManager
import com.welmelio.guudjob.Guudjob

/**
 * Stores the session of a user who signed in outside the splash flow (single sign-on).
 */
class UserSessionStore {

    /**
     * The terms flag is only handed back in the activity result; it is not stored, as in the
     * splash flow.
     */
    fun saveSession(
        userId: String,
        accessToken: String,
        refreshToken: String,
        isGdprAccepted: Boolean,
        isTermsConsNoPremium: Boolean
    ) {
        val context = Guudjob.getInstance()
        with(SessionManager.getInstance()) {
            setUserId(context, userId)
            setAccessToken(context, accessToken)
            setRefreshToken(context, refreshToken)
            setGdprAccepted(context, isGdprAccepted)
        }
    }
}
