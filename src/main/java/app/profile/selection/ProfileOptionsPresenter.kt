/*
 * Receives loaded profile options through the callback and passes them to the
 * ProfileRouterPresenter that view.get() returns, doing nothing if it returns anything else.
 */
package app.profile.selection

import app.network.ProfileRequests
import app.rating.BasePresenter
import com.welmelio.guudjob.android.models.ProfileOption

class ProfileOptionsPresenter(presenter: ProfileRouterPresenter) : BasePresenter(presenter), ProfileRequests.ProfileOptionsCallback {

    override fun onSuccess(options: List<ProfileOption>) {
        (view.get() as? ProfileRouterPresenter)?.presentOptions(options)
    }
}
