/*
 * Makes the view show the delete confirmation when this state is applied.
 */
package deleteuser

import ui.presenter.PresenterView
import ui.presenter.ViewState

internal class ConfirmationState : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        (view as DeleteUserView).showConfirmation()
    }
}
