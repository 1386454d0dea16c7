/*
 * Relays a successful user deletion to the delete presenter, if the held reference still resolves
 * to one.
 */
package deleteuser

import app.network.CurrentUserLoader
import app.rating.BasePresenter

internal class DeleteSuccessCallback internal constructor(presenter: DeleteUserPresenter) :
    BasePresenter(presenter),
    CurrentUserLoader.Callback {

    override fun onSuccess() {
        (view.get() as? DeleteUserPresenter)?.onDeleteSucceeded()
    }
}
