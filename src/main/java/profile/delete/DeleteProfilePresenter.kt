/*
 * Drives deletion of one profile through its states. It starts in ConfirmingState, switches to
 * ProgressShownState while the request runs, and moves to DeletedState when the callback reports
 * success.
 */
package profile.delete

import app.network.ProfileRequests
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

class DeleteProfilePresenter(private val profileId: String): Presenter() {
	init {
		state = ConfirmingState()
	}

	fun cancelConfirmation() {
		// Cancel is forwarded only while still confirming, so a cancel after deletion has started
		// is ignored.
		if (state as? ConfirmingState != null)
			(view as? DeleteProfileView)?.notifyCancelled()
	}

	fun deleteProfile() {
		state = ProgressShownState()
		ProfileRequests().deleteProfile(profileId, DeleteCallback(this))
	}

	fun showDeleted() {
		state = DeletedState()
	}

}
