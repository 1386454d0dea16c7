/*
 * Relays the results of the company-options request to the presenter held by the base class's view
 * reference. If that reference is empty or holds something other than a CompanyRouterPresenter,
 * each callback does nothing.
 */
package app.company

import app.errors.ErrorType
import app.network.CompanyRequests
import app.rating.BasePresenter

class CompanyRouterCallbacks(presenter: CompanyRouterPresenter) : BasePresenter(presenter), CompanyRequests.CompanyOptionsCallback {

    override fun onError(errorType: ErrorType) {
        val presenter = view.get() as? CompanyRouterPresenter
        presenter?.showMain()
    }

    override fun onNetworkFailure() {
        val presenter = view.get() as? CompanyRouterPresenter
        presenter?.showError()
    }

    /**
     * The flag goes straight to setConnection, where true selects OfflineState and false selects
     * LoadingState.
     */
    override fun onSectionsChecked(showOfflineSection: Boolean) {
        val presenter = view.get() as? CompanyRouterPresenter
        presenter?.setConnection(showOfflineSection)
    }
}
