/*
 * Passes route results from the profile route fragment on to the router activity. The activity is
 * held through a weak reference, so this callback does not keep it alive. Once the activity is
 * collected, every callback does nothing.
 */
package profile.route

import com.welmelio.guudjob.userinterface.profile.detail.urlRouter.ProfileUrlRouterActivity
import java.lang.ref.WeakReference

class ActivityRouteCallback(activity: ProfileUrlRouterActivity) : ProfileRouteFragment.Listener {

    private val activityRef = WeakReference(activity)

    override fun onLoading() {
        activityRef.get()?.run {
            showUserNotFound()
        }
    }

    override fun onForbiddenFailure() {
        activityRef.get()?.run {
            showPermissionDenied()
        }
    }

    override fun onNetworkFailure() {
        activityRef.get()?.run {
            showNetworkError()
        }
    }

    override fun onSuccess(userId: String) {
        // Passes on the user id that the presenter took from the loaded profile.
        activityRef.get()?.openUserDetail(userId = userId)
    }
}
