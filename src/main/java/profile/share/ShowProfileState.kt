/*
 * Final state after loading: turns progress off, makes the content visible and binds the profile.
 * The view must implement ShareProfileView.
 */
package profile.share

import com.welmelio.guudjob.android.models.Profile
import ui.presenter.PresenterView
import ui.presenter.ViewState

class ShowProfileState(private val profile: Profile) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)

        view.setProgressVisible(false)
        val shareProfileView = view as ShareProfileView
        shareProfileView.showContent()
        shareProfileView.showProfile(profile)
    }
}
