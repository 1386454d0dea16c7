/*
 * Serves two lookups for the Glovo screen. Available locales come from the injected DataSource,
 * which defaults to NetworkRepository, while the show-or-not check goes straight to RestServices.
 * GlovoScreenCallback adapts the REST listener to GlovoScreenListener and forwards each event to
 * one listener method.
 */
package app.network

import androidx.lifecycle.LiveData
import app.data.repository.DataSource
import app.data.repository.Resource
import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity
import com.welmelio.guudjob.android.restV1.interfaces.IShouldShowGlovoScreenInterface
import com.welmelio.guudjob.android.restV1.mapper.ProfileMapper
import com.welmelio.guudjob.data.network.NetworkRepository

class GlovoScreenRepository(private val dataSource: DataSource = NetworkRepository()) {

    interface GlovoScreenListener {
        fun onResult(showGlovoScreen: Boolean, id: String?)
        fun notifyNetworkFailure()
        fun onAuthenticationFailure()
        fun onForbiddenFailure()
        fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String)
        fun onUserBanned()
        fun onUserBlocked()
        fun onUserNoLongerExists()
        fun handleError(e: Exception?)
    }


    fun getAvailableLocales(): LiveData<Resource> = dataSource.getAvailableLocales()

    /**
     * Does not use dataSource, so a DataSource passed to the constructor leaves this call going to
     * RestServices.
     */
    fun checkGlovoScreen( callback: GlovoScreenListener) {
        RestServices.getInstance().shouldShowGlovoScreen(GlovoScreenCallback(callback))
    }

    private class GlovoScreenCallback(private val callback: GlovoScreenListener) :
            IShouldShowGlovoScreenInterface {

        /**
         * The show flag passes through unchanged. The profile is mapped only to read its id, and a
         * null profile gives a null id.
         */
        override fun onSuccess(show: Boolean, profile: ProfileEntity?) {
            callback.onResult(show, profile?.let { ProfileMapper().transformProfile(it) }?.id)
        }

        /**
         * Names differ on the listener side: network failures go to notifyNetworkFailure, and
         * unknown failures go to handleError along with the exception.
         */
        override fun onNetworkFailure() {
            callback.notifyNetworkFailure()
        }

        override fun onUnknownFailure(e: Exception?) {
            callback.handleError(e)
        }

        override fun onAuthenticationFailure() {
            callback.onAuthenticationFailure()
        }

        override fun onNeedToConfirmMail(userId: String, email: String, accessToken: String, refreshToken: String) {
            callback.onNeedToConfirmMail(userId, email, accessToken, refreshToken)
        }

        override fun onForbiddenFailure() {
            callback.onForbiddenFailure()
        }

        override fun onUserBanned() {
            callback.onUserBanned()
        }

        override fun onUserBlocked() {
            callback.onUserBlocked()
        }

        override fun onUserNoLongerExists() {
            callback.onUserNoLongerExists()
        }
    }
}
