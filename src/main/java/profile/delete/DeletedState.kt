/*
 * View state that, when applied, tells the delete-profile view the profile was deleted.
 */
package profile.delete

import ui.presenter.PresenterView
import ui.presenter.ViewState

class DeletedState: ViewState() {
	override fun apply(view: PresenterView) {
		super.apply(view)
		(view as DeleteProfileView).notifyDeleted()
	}

}
