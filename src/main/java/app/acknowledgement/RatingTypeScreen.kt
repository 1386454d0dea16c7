/*
 * View state that passes its stored ErrorType to an AcknowledgementView's showError after the base
 * apply runs.
 */
package app.acknowledgement

import app.errors.ErrorType
import ui.presenter.PresenterView
import ui.presenter.ViewState

class RatingTypeScreen(private val type: ErrorType): ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        (view as AcknowledgementView).showError(type)
    }
}
