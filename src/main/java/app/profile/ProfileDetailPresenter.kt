/*
 * Loads one profile for the detail screen. load sets a progress state and sends the request
 * together with a ProfileDetailCallback that holds this presenter. showProfile stores the profile
 * with its configuration and publishes them as a ShowProfileAction state.
 */
package app.profile

import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration
import app.network.ProfileRequests
import app.profiledetail.ProfileDetailCallback
import ui.presenter.Presenter
import ui.presenter.ProgressShownState

class ProfileDetailPresenter(private val profileId: String) : Presenter() {

    private var profile: Profile? = null

    private var configuration: ProfileDetailConfiguration? = null

    private fun loadProfile() {
        setState(ProgressShownState())

        ProfileRequests().getProfileById2(profileId,
            ProfileDetailCallback(this))
    }

    fun load() {
        loadProfile()
    }

    /**
     * Keeps both values and hands them to the view in one state, so the fragment receives them
     * together.
     */
    fun showProfile(profile: Profile, configuration: ProfileDetailConfiguration) {
        this.profile = profile
        this.configuration = configuration
        setState(ShowProfileAction(profile, configuration))
    }

}
