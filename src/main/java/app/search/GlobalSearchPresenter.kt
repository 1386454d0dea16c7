/*
 * Starts a current-user load whose callback wraps this presenter. openUser hands the resulting
 * user to the global search activity, which the presenter holds for its whole life.
 */
package app.search

import android.content.Context
import app.network.CurrentUserLoader
import com.welmelio.guudjob.android.models.User
import ui.presenter.Presenter
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity

class GlobalSearchPresenter(context: Context, private val activity: GlobalSearchActivity) : Presenter(context) {
    fun loadCurrentUser() {
        CurrentUserLoader().load(UserLoadCallback(this), false)
    }

    fun openUser(currentUser: User) {
        activity.onUserLoaded(currentUser)
    }
}
