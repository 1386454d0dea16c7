/*
 * Success callback for the delete request: if the presenter held by the base class is a
 * DeleteProfilePresenter, it moves to the deleted state; otherwise nothing happens.
 */
package profile.delete

import app.network.ProfileRequests
import app.rating.BasePresenter

class DeleteCallback(presenter: DeleteProfilePresenter): BasePresenter(presenter), ProfileRequests.SuccessCallback {
	override fun onSuccess() {
		(view.get() as? DeleteProfilePresenter)?.showDeleted()
	}
}
