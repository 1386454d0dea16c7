/*
 * Bridges RateView to the router activity through a weak reference. Each outcome maps onto an
 * activity method, and nothing happens once the activity is gone.
 */
package app.rating4

import com.welmelio.guudjob.userinterface.rating.router.RatingRouterActivity
import java.lang.ref.WeakReference

class WeakRateView(activity: RatingRouterActivity) : BaseRatingFragment.RateView {
    private val activityRef = WeakReference<RatingRouterActivity>(activity)

    override fun showNetworkError() {
        activityRef.get()?.showNetworkError()
    }

    override fun showForbidden() {
        activityRef.get()?.showPermissionDeniedError()
    }

    override fun showUnknownError() {
        activityRef.get()?.showGenericError()
    }

    /**
     * A positive check is reported to the activity as retry.
     */
    override fun onCanRate() {
        activityRef.get()?.retry()
    }

    override fun onCannotRate(errorCode: Int) {
        activityRef.get()?.showRatingError(errorCode)
    }
}
