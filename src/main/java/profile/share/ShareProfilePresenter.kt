/*
 * Starts with the content hidden and requests the profile at construction. When the profile loads,
 * it stores it and switches to ShowProfileState.
 */
package profile.share

import app.network.ProfileRequests
import com.welmelio.guudjob.android.models.Profile
import ui.presenter.Presenter

class ShareProfilePresenter(private val profileId: String) : Presenter() {

    private var profile: Profile? = null

    init {
        setState(HideContentState())
        ProfileRequests().getShareProfileInfo2(profileId, ProfileLoadCallback(this))
    }

    /**
     * Null until setProfile runs, and the fragment then logs an error instead of opening a link.
     */
    fun getShareLink():String? = profile?.link

    fun setProfile(profile: Profile) {
        this.profile = profile
        setState(ShowProfileState(profile))
    }
}
