/*
 * Shared presenter for the rating checks. Each reply from the server is turned into a RateAction,
 * which is stored and then applied to the attached fragment. Because the action is kept, a reply
 * that arrives while no view is attached is not lost. attachView applies it later, and each
 * re-attach applies the same outcome again.
 */
package app.rating4

import android.content.Context
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

abstract class BaseRatePresenter(
    profileId: String,
    ctx: Context = Guudjob.getInstance(),
)
    : BasePresenter(ctx) {
    // Last outcome; applied again whenever a view gets attached.
    private var action: RateAction = IdleAction()

    private fun currentView(): BaseRatingFragment? {
        // The cast is unchecked, so an attached OldPresenterFragment that is not a
        // BaseRatingFragment throws ClassCastException.
        return view as BaseRatingFragment?
    }

    private fun setAction(value: RateAction) {
        action = value
        applyAction()
    }

    /**
     * With no view attached, this does nothing and the stored action waits.
     */
    private fun applyAction() {
        currentView()?.let {
            action.apply(it)
        }
    }

    override fun onUnknownFailure() {
        setAction(UnknownFailureAction())
    }

    override fun attachView(view: OldPresenterFragment) {
        super.attachView(view)
        applyAction()
    }

    fun onCanRate() {
        setAction(CanRateAction())
    }

    fun onCannotRate(errorCode: Int) {
        setAction(CannotRateAction(errorCode))
    }

    override fun onForbiddenFailure() {
        setAction(ForbiddenAction())
    }

    override fun onNetworkFailure() {
        setAction(NetworkFailureAction())
    }
}
