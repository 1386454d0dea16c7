/*
 * Tells whether a user id belongs to the signed-in user; a null id is never the current user.
 */
package app.support

import com.welmelio.guudjob.Guudjob
import app.session.SessionManager

object ProfileUtils {

    fun isCurrentUser(userId: String?): Boolean =
        userId != null && userId == SessionManager.getInstance().getCurrentUserId(Guudjob.getInstance())
}
