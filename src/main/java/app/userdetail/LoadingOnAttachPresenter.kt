/*
 * View state that turns on the progress indicator once applied; the view must be a UserDetailView
 * or the cast throws.
 */
package app.userdetail

import ui.presenter.PresenterView
import ui.presenter.ViewState

class LoadingOnAttachPresenter() : ViewState() {
    override fun apply(view: PresenterView) {
        super.apply(view)

        (view as UserDetailView).setProgressVisible(true)
    }
}
