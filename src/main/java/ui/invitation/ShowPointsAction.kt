/*
 * View state for a sent invitation: it hides progress, then opens the success screen with the
 * awarded points.
 */
package ui.invitation

import ui.presenter.PresenterView
import ui.presenter.ViewState

class ShowPointsAction(private val points: Int) : ViewState() {
    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as CreateInternalInvitationView).openSuccessScreen(points)
    }
}
