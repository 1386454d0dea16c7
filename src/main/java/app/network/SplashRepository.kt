package app.network

import com.welmelio.guudjob.android.restV1.RestServices
import com.welmelio.guudjob.android.restV1.interfaces.IGetSplashImageInterface

/**
 * Repository for splash-screen REST calls.
 */
class SplashRepository {

    /**
     * Adapts the REST listener to SplashCallback. Only a successful response reaches the callback;
     * every failure path is dropped, so the caller gets no notice when the request fails.
     */
    private class SplashImageListener(
        private val callback: SplashCallback
    ) : IGetSplashImageInterface {

        override fun onSuccess(splashImage: Int) {
            callback.onSuccess(splashImage)
        }

        /**
         * Failures are ignored here, so a splash screen waiting on this callback must not block on
         * it.
         */
        override fun onUserNoLongerExists() {
            // Do nothing
        }

        override fun onAuthenticationFailure() {
            // Do nothing
        }

        override fun onForbiddenFailure() {
            // Do nothing
        }

        override fun onNeedToConfirmMail(
            userId: String,
            email: String,
            accessToken: String,
            refreshToken: String
        ) {
            // Do nothing
        }

        override fun onNetworkFailure() {
            // Do nothing
        }

        override fun onUnknownFailure(e: Exception?) {
            // Do nothing
        }

        override fun onUserBanned() {
            // Do nothing
        }

        override fun onUserBlocked() {
            // Do nothing
        }
    }

    /**
     * Callback for splash-screen requests.
     */
    interface SplashCallback {

        /**
         * Called on successful response.
         *
         * @param splashImage the ID of the splash image to be displayed.
         */
        fun onSuccess(splashImage: Int)
    }

    /**
     * Fetches the splash image to be displayed from the server.
     *
     * @param callback The callback.
     */
    fun fetchSplashImage(callback: SplashCallback) {
        // A new listener wraps each call, so concurrent fetches never share callback state.
        RestServices
            .getInstance()
            .getSplashImage(SplashImageListener(callback))
    }
}
