/*
 * start puts up a progress state and then calls the subclass's loadOptions. The loaded list comes
 * back through presentOptions, which wraps it in a ShowProfileOptionsCommand state.
 */
package app.profile.selection

import com.welmelio.guudjob.android.models.ProfileOption
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

abstract class ProfileRouterPresenter(private val userId: String) : Presenter() {

    fun getUserId() = userId

    fun start() {
        setState(ProgressShownState())
        loadOptions()
    }

    protected abstract fun loadOptions()

    fun presentOptions(options: List<ProfileOption>) {
        setState(ShowProfileOptionsCommand(options))
    }
}
