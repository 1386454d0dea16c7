/*
 * Turns fragment listener events into screens of UserUrlRouterActivity, holding the activity
 * weakly so that events arriving after it is collected are ignored.
 */
package user.routing

import com.welmelio.guudjob.userinterface.user.detail.urlRouter.UserUrlRouterActivity
import java.lang.ref.WeakReference

class UserRouterCallback(activity: UserUrlRouterActivity) : UserUrlRouterFragment.Listener {

    private val activityRef = WeakReference(activity)

    override fun onRetry() {
        // A retry event is shown as the user-not-found error.
        activityRef.get()?.showUserNotFoundError()
    }

    override fun onForbiddenFailure() {
        activityRef.get()?.showPermissionDeniedError()
    }

    override fun onNetworkFailure() {
        activityRef.get()?.showNetworkError()
    }

    override fun onSuccess(userId: String) {
        activityRef.get()?.navigateToUserDetail(userId)
    }
}
