/*
 * Each selection saves the chosen kind through a new CurrentUserLoader.
 */
package userkind.ui

import app.network.CurrentUserLoader
import com.welmelio.guudjob.android.models.UserKind
import ui.presenter.Presenter

class UserKindPresenter : Presenter() {
    fun selectKind(kind: UserKind) {
        CurrentUserLoader().setKind(kind)
    }
}
