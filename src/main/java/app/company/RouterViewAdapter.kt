/*
 * Maps each RouterView outcome to a CompanyRouterActivity action through a weak reference. Once
 * the activity has been collected, every call does nothing.
 */
package app.company

import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import java.lang.ref.WeakReference

class RouterViewAdapter(activity: CompanyRouterActivity) : CompanyRouterFragment.RouterView {

    /**
     * The weak reference means this adapter alone does not keep the activity alive.
     */
    private val activityRef: WeakReference<CompanyRouterActivity> = WeakReference(activity)

    override fun showError() {
        this.activityRef.get()?.showNetworkError()
    }

    override fun showOffline() {
        this.activityRef.get()?.openDepartmentList()
    }

    override fun showLoading() {
        this.activityRef.get()?.openCompanyDetail()
    }

    override fun showMain() {
        // Through this mapping, an onError callback ends up calling showGenericError.
        this.activityRef.get()?.showGenericError()
    }
}
