/*
 * Moves through confirmation, deleting and deleted states, each applied to a DeleteUserView.
 * deleteUser starts the deletion through CurrentUserLoader, and its callback's success moves the
 * presenter to the deleted state.
 */
package deleteuser

import app.network.CurrentUserLoader
import ui.presenter.Presenter

class DeleteUserPresenter : Presenter() {

    init {
        setState(ConfirmationState())
    }

    internal fun onDeleteSucceeded() {
        setState(DeletedState())
    }

    internal fun onCancelled() {
        // Cancelling only applies while the confirmation is shown.
        (state as? ConfirmationState)?.let {
            (view as? DeleteUserView)?.onCancelled()
        }
    }

    /**
     * Switching to DeletingState first means onCancelled stops forwarding while the request runs.
     */
    internal fun deleteUser() {
        setState(DeletingState())
        CurrentUserLoader().deleteUser(DeleteSuccessCallback(this))
    }
}
