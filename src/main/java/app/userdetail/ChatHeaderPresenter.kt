/*
 * View state that hides the progress indicator and shows the chat id as a message on a
 * UserDetailView.
 */
package app.userdetail

import ui.presenter.PresenterView
import ui.presenter.ViewState

class ChatHeaderPresenter(private val chatId: String?) : ViewState() {
    override fun apply(view: PresenterView) {
        super.apply(view)
        view as UserDetailView
        view.setProgressVisible(false)
        view.showMessage(chatId)
    }

}
