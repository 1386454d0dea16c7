/*
 * Receives the current user from CurrentUserLoader and passes it, with its configuration, to the
 * attached UserDetailPresenter2.
 */
package app.userdetail

import app.network.CurrentUserLoader
import app.rating.BasePresenter
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration

class UserDetailPresenter(presenter: UserDetailPresenter2) : BasePresenter(presenter),
    CurrentUserLoader.Callback {
    override fun onUserLoaded(user: User, configuration: UserDetailConfiguration?) {
        // A user without a configuration is reported through handleError; otherwise the bind does
        // nothing if the held view is gone or is not a UserDetailPresenter2.
        if (configuration == null) {
            handleError(
                Exception("no configuration received")
            )
        } else {
            (view.get() as? UserDetailPresenter2)?.bindUser(user, configuration)
        }
    }
}
