/*
 * Shows progress and starts the screen check as soon as it is built. The callback turns the answer
 * into a SetUserKindAction state.
 */
package userkind.ui

import app.network.GlovoScreenRepository
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

class RouterPresenter : Presenter() {

    init {
        setState(ProgressShownState())
        GlovoScreenRepository().checkGlovoScreen(RouterPresenterCallback(this))
    }

    fun presentUserKind(shouldShow: Boolean, profileId: String?) {
        setState(SetUserKindAction(shouldShow, profileId))
    }
}
