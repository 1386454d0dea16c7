/*
 * After the base apply, hands the result to the view, which must implement UserKindView.
 */
package userkind.ui

import ui.presenter.PresenterView
import ui.presenter.ViewState

class SetUserKindAction(private val shouldShow: Boolean, private val profileId: String?) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        (view as UserKindView).showUserKind(shouldShow, profileId)
    }
}
