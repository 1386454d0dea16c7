/*
 * Marks a deletion in progress and adds no behaviour beyond ViewState.
 */
package deleteuser

import ui.presenter.ViewState

internal class DeletingState : ViewState()
