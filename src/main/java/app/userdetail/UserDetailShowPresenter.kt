/*
 * View state that hides progress, hands the loaded user and configuration to a UserDetailView,
 * then calls refresh on it.
 */
package app.userdetail

import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import ui.presenter.PresenterView
import ui.presenter.ViewState

class UserDetailShowPresenter(
    private val user: User,
    private val configuration: UserDetailConfiguration
) : ViewState() {
    override fun apply(view: PresenterView) {
        super.apply(view)
        // Throws ClassCastException if the view is not a UserDetailView.
        view as UserDetailView
        view.setProgressVisible(false)
        view.showUserDetail(user, configuration)
        view.refresh()
    }

}
