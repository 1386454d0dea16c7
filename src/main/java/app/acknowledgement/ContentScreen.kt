/*
 * View state that hides the progress indicator, then has an AcknowledgementView populate its
 * views; subclasses extend apply.
 */
package app.acknowledgement

import ui.presenter.PresenterView
import ui.presenter.ViewState

open class ContentScreen: ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        view.setProgressVisible(false)
        (view as AcknowledgementView).populateViews()
    }
}
