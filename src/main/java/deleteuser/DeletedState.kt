/*
 * Tells the view that deletion finished when this state is applied.
 */
package deleteuser

import ui.presenter.PresenterView
import ui.presenter.ViewState

internal class DeletedState : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        (view as DeleteUserView).onDeleted()
    }
}
