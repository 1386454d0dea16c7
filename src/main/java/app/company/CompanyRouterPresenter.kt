/*
 * Keeps a single current ViewState and renders it onto the attached CompanyRouterFragment. The
 * company-options request starts as soon as the presenter is built, and its callbacks replace the
 * state. Because a state can arrive before any view is attached, attachView re-applies the stored
 * state.
 */
package app.company

import android.content.Context
import app.network.CompanyRequests
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class CompanyRouterPresenter(companyId: String, context: Context = Guudjob.getInstance()) : OldPresenter(context) {

    /**
     * IdleState renders nothing, so a view attached before the request answers stays unchanged.
     */
    private var state: ViewState = IdleState()

    init {
        CompanyRequests().checkCompanyOptions2(companyId, CompanyRouterCallbacks(this))
    }

    private fun setState(state: ViewState) {
        this.state = state
        applyState()
    }

    private fun applyState() {
        // The view is null while detached; the state is kept and replayed later by attachView.
        val fragment = view as CompanyRouterFragment?
        fragment?.let {
            this.state.render(it)
        }
    }

    override fun attachView(fragment: OldPresenterFragment?) {
        super.attachView(fragment)
        applyState()
    }

    fun showError() = setState(ErrorState())

    fun showMain() = setState(MainState())

    fun setConnection(connected: Boolean) {
        // Example: setConnection(true) gives OfflineState, so the fragment's showOffline is
        // called.
        setState(if (connected) OfflineState() else LoadingState())
    }
}
