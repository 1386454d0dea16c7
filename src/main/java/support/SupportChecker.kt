/*
 * Tells whether a user id equals the support id read from the string resources.
 */
package support

import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob

/**
 * Tells the support account apart from regular users; its id comes from the resources.
 */
object SupportChecker {
    fun isSupportUser(userId: String?): Boolean {
        val supportUserId = Guudjob.getInstance().getString(R.string.support_user_id)
        // When the resource is empty, the check is false for every id, null included.
        return supportUserId.isNotEmpty() && supportUserId == userId
    }
}
