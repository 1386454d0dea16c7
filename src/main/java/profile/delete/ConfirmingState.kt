/*
 * View state that, when applied, also asks the delete-profile view to show its confirmation.
 */
package profile.delete

import ui.presenter.PresenterView
import ui.presenter.ViewState

class ConfirmingState: ViewState() {
	override fun apply(view: PresenterView) {
		super.apply(view)
		(view as DeleteProfileView).showConfirmation()
	}


}
