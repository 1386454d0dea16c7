/*
 * Receives the loaded user from CurrentUserLoader and passes it to the invitation presenter
 * through setUser, ignoring the configuration. If view.get() yields no such presenter, the user is
 * dropped.
 */
package ui.invitation

import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import app.rating.BasePresenter
import app.network.CurrentUserLoader

class UserDetailCallback(presenter: CreateInternalInvitationPresenter) :
    BasePresenter(presenter), CurrentUserLoader.Callback {

    override fun onUserLoaded(user: User, configuration: UserDetailConfiguration?) {
        val presenter = this.view.get() as? CreateInternalInvitationPresenter
        presenter?.setUser(user)
    }
}
