/*
 * Delivers a loaded profile and configuration to the view, calling onProfileLoaded before
 * onProfileDetailConfigurationLoaded, and then hides progress.
 */
package app.profile

import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration
import ui.presenter.PresenterView
import ui.presenter.ViewState

class ShowProfileAction(private val profile: Profile, private val configuration: ProfileDetailConfiguration) : ViewState() {

    override fun apply(view: PresenterView) {
        super.apply(view)
        // The view must also implement ProfileDetailView2; if it does not, this cast throws.
        val view2 = view as ProfileDetailView2
        view2.onProfileLoaded(profile)
        view2.onProfileDetailConfigurationLoaded(configuration)
        view.setProgressVisible(false)
    }

}
