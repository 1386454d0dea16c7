/*
 * A view state that hides progress and asks the view to open a chat with the rating user, whose
 * chat id may be null.
 */
package rating.detail

import ui.presenter.PresenterView
import ui.presenter.ViewState

class StartChatAction(
    private val chatId: String?,
    private val userId: String
) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        view.setProgressVisible(false)
        (view as OpenRatingDetailView).startChat(chatId, userId)
    }
}
