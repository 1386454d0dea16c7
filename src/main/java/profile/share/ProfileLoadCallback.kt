/*
 * Receives the loaded profile from ProfileRequests and passes it to the presenter given at
 * construction; the config argument is ignored.
 */
package profile.share

import app.network.ProfileRequests
import app.rating.BasePresenter
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.android.models.ProfileDetailConfiguration

class ProfileLoadCallback(presenter: ShareProfilePresenter) : BasePresenter(presenter), ProfileRequests
        .ProfileCallback {


    // The as? cast turns this into a no-op when the reference yields null or another type.
    override fun onProfileLoaded(profile: Profile, config: ProfileDetailConfiguration?) {
        (view.get() as? ShareProfilePresenter)?.setProfile(profile)
    }

}
