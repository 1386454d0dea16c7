package ui.invitation

import com.welmelio.guudjob.android.models.User
import ui.presenter.PresenterView
import ui.presenter.ViewState

/**
 * Shows the user name and avatar for which a rating is to be given/received.
 *
 * @param user User for which to create invitation/rating information.
 */
class ShowUserAction(private val user: User) : ViewState() {
    /**
     * Hides progress before showing the user; the cast assumes the view implements
     * CreateInternalInvitationView.
     */
    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as CreateInternalInvitationView).showUser(user)
    }
}
