/*
 * Starts the profile lookup for the slug as soon as it is constructed, and keeps the latest route
 * state. Each result replaces the state and applies it to the attached fragment. attachView
 * applies it again, so a result that arrived while no fragment was attached is still delivered
 * once one attaches.
 */
package profile.route

import android.content.Context
import app.network.ProfileRequests
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.android.models.Profile
import com.welmelio.guudjob.userinterface.common.presenter.BasePresenter
import com.welmelio.guudjob.userinterface.common.presenter.OldPresenterFragment

class ProfileRoutePresenter(slug: String,
                            context: Context = Guudjob.getInstance()) : BasePresenter(context) {


    /**
     * Starting idle means that attaching before any result arrives changes nothing.
     */
    private var state: RouteState = IdleState()

    init {
        val request = ProfileRequests()
        // The callback holds this presenter weakly, so the request does not keep it alive.
        request.getProfileById2(slug, PresenterCallback(this))
    }

    override fun attachView(fragment: OldPresenterFragment?) {
        super.attachView(fragment)
        applyState()
    }

    override fun onLoading() {
        setState(LoadingState())
    }


    override fun onForbiddenFailure() {
        setState(ForbiddenState())
    }


    override fun onNetworkFailure() {
        setState(NetworkFailureState())
    }


    fun onProfileLoaded(profile: Profile?) {
       // This is null if the profile or its user is null. SuccessState(null) then stores the id
       // without notifying the listener.
       val userId = profile?.user?.id
        setState(SuccessState(userId))
    }

    fun setState(value: RouteState) {
        this.state = value
        applyState()
    }

    private fun applyState() {
        (view as ProfileRouteFragment?)?.let {
            state.apply(it)
        }
    }
}
