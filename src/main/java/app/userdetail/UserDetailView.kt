/*
 * Screen callbacks the user-detail presenter drives: rendering a user, a message, the action
 * chooser, and one screen per rating, acknowledgement, performance or survey action.
 */
package app.userdetail

import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.models.UserDetailConfiguration
import ui.presenter.PresenterView

interface UserDetailView : PresenterView {
    fun showUserDetail(user: User, configuration: UserDetailConfiguration)
    fun showMessage(message: String?)
    fun showActionChooser()
    fun showRegularRating()
    fun showInternalRating()
    fun showAcknowledgement()
    fun showPerformance()
    fun showInternalSurvey()
    fun refresh()
}
