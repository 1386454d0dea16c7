/*
 * Loads the user id for a slug as soon as the presenter is constructed, and turns each loader
 * result into a FragmentAction. Results flow from the loader through PresenterCallback to this
 * presenter, then to the action, the fragment and finally its Listener. Only the latest action is
 * kept, and it is applied at once if a fragment is attached.
 */
package user.routing

import android.content.Context
import app.network.CurrentUserLoader
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class UserUrlRouterPresenter(slug: String, context: Context = Guudjob.getInstance()) : BasePresenter(context) {

    // Last result, replayed whenever a fragment gets attached
    private var pendingAction: FragmentAction = NoOpAction()

    init {
        val callback = PresenterCallback(this)
        // Loading starts in init, so results may arrive before any fragment is attached.
        CurrentUserLoader().loadUserId(slug, callback)
    }

    override fun onRetry() {
        val action = RetryAction()
        performAction(action)
    }

    override fun attachView(fragment: OldPresenterFragment) {
        super.attachView(fragment)
        applyPendingAction()
    }

    override fun onForbiddenFailure() {
        val action = ForbiddenAction()
        performAction(action)
    }

    override fun onNetworkFailure() {
        val action = NetworkFailureAction()
        performAction(action)
    }

    fun onSuccess(userId: String) {
        val action = SuccessAction(userId)
        performAction(action)
    }

    fun performAction(action: FragmentAction) {
        pendingAction = action
        applyPendingAction()
    }

    /**
     * Does nothing while no fragment is attached; the action stays pending.
     */
    private fun applyPendingAction() {
        (view as UserUrlRouterFragment?)?.let { pendingAction.apply(it) }
    }
}
