/*
 * Each test signs in, then changes the backend's token state or the stored app token. It sends one
 * GET through an OkHttp client that holds only AuthorizationTokenInterceptor and checks the
 * response code and the tokens stored afterwards. The three cases are an expired user token, an
 * app token the backend does not know, and a refresh that cannot succeed.
 */
package com.welmelio.guudjob.data.network

import app.preferences.AuthPreferences
import app.session.SessionManager
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The token rules every backend call rests on: the bearer credentials, one refresh, one retry. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationTokenInterceptorTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A new client is built for every call. The URL is the backend_url string resource followed by
     * the path.
     */
    private fun get(path: String): Response =
        OkHttpClient.Builder().addInterceptor(AuthorizationTokenInterceptor()).build()
            .newCall(Request.Builder().url(app.getString(R.string.backend_url) + path).build()).execute()

    @Test fun expiredUserTokenIsRefreshedAndTheRequestRetriedWithTheNewOne() {
        val old = host.signIn()
        host.backend.expiredUserTokens += old
        get("/api/v1/users/me").use { assertEquals(200, it.code) }
        val renewed = SessionManager.getInstance().getAccessToken(app)
        assertNotEquals(old, renewed)
        assertTrue(renewed in host.backend.userTokens.keys)
    }

    @Test fun unknownAppTokenIsFetchedAgainWithTheClientCredentials() {
        host.signIn()
        AuthPreferences.getInstance(app).setAppToken("stale")
        get("/api/v1/users/me").use { assertEquals(200, it.code) }
        // The stored app token must be replaced by one the backend issued, and the retried call
        // must then succeed with 200.
        assertTrue(AuthPreferences.getInstance(app).getAppToken() in host.backend.appTokens)
    }

    /**
     * With every refresh token cleared, the refresh fails. The 401 is handed back instead of being
     * retried, and the saved user token is cleared to null.
     */
    @Test fun aFailedRefreshIsNotRetriedAgain() {
        val old = host.signIn()
        host.backend.expiredUserTokens += old
        host.backend.refreshTokens.clear()
        get("/api/v1/users/me").use { assertEquals(401, it.code) }
        assertEquals(null, AuthPreferences.getInstance(app).getSavedToken())
    }
}
