/*
 * View state that passes the loaded options to the view. The view must implement
 * ProfileOptionsView, or the cast throws.
 */
package app.profile.selection

import com.welmelio.guudjob.android.models.ProfileOption
import ui.presenter.PresenterView
import ui.presenter.ViewState

class ShowProfileOptionsCommand(private val options: List<ProfileOption>) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        (view as ProfileOptionsView).showOptions(options)
    }
}
