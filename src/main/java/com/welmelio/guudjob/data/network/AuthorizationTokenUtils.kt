/*
 * Obtains backend OAuth tokens and keeps them in AuthPreferences: an app token from a
 * client-credentials grant, and a user token renewed with the session's refresh token.
 * getAppAccessToken returns the stored app token when one exists and otherwise fetches a new one.
 * getEncodedToken joins that token with the session's user token and Base64-encodes the result.
 * Each companion function creates a fresh instance and delegates to it, so all state lives in
 * preferences. The network calls use OkHttp's blocking execute(), so callers must run off
 * Android's main thread.
 */
package com.welmelio.guudjob.data.network

import android.util.Base64

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob

import app.resources3.OAuthClientConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import app.preferences.AuthPreferences
import app.session.SessionManager

class AuthorizationTokenUtils {

    private val preferenceAdapter: AuthPreferences by lazy {
        AuthPreferences.getInstance(Guudjob.getInstance().applicationContext)
    }

    /**
     * Posts the grant to /oauth_api/token and returns the parsed access token after storing it. On
     * a non-success status the stored app token is cleared and null is returned. A network failure
     * in execute() throws IOException to the caller.
     */
    private fun fetchAppToken(): String? {
        val client = OkHttpClient.Builder().build()

        val request = Request.Builder().apply {
            post(
                FormBody.Builder().apply {
                    add("grant_type", "client_credentials")
                    add("client_id", OAuthClientConfig.CLIENT_ID)
                    add("client_secret", OAuthClientConfig.CLIENT_SECRET)
                }.build()
            )
            url("${Guudjob.getInstance().applicationContext.getString(R.string.backend_url)}/oauth_api/token")
        }.build()

        // The snake_case policy maps JSON keys such as access_token and expires_in onto
        // accessToken and expiresIn.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val response = client.newCall(request).execute()
        return if (response.isSuccessful && response.body != null) {
            gson.fromJson(response.body!!.string(), AppTokenResponse::class.java).apply {
                preferenceAdapter.setAppToken(accessToken)
            }.accessToken
        } else {
            preferenceAdapter.clearAppToken()
            null
        }
    }

    /**
     * A non-null, non-empty stored token is returned without a network call. Otherwise
     * fetchAppToken runs, and it may also return null.
     */
    private fun getAppAccessToken(): String? {
        val savedAppToken = preferenceAdapter.getAppToken()
        if (savedAppToken.isNullOrEmpty().not())
            return savedAppToken

        return fetchAppToken()
    }

    /**
     * Example: app token "abc" and user token "xyz" become "abc::xyz" before encoding. With no
     * user token only "abc" is encoded, and with neither token an empty string is encoded. NO_WRAP
     * keeps the Base64 output on one line, with no line breaks.
     */
    private fun getEncodedToken(): String {
        var rawToken: String = getAppAccessToken() ?: ""
        val userToken: String? = SessionManager.getInstance().getAccessToken(Guudjob.getInstance())
        // App token and user token are sent together, separated by "::"
        if (userToken.isNullOrEmpty().not()) {
            rawToken += "::$userToken"
        }
        return Base64.encodeToString(rawToken.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    private fun invalidateToken() {
        preferenceAdapter.clearAppToken()
    }

    /**
     * Sends the session's refresh token with the Base64 app token as the Bearer value. On success
     * the new user access token is stored, and on failure the stored user token is cleared.
     * Nothing is returned, so callers read the result from preferences.
     */
    private fun refreshUserToken() {
        val client = OkHttpClient.Builder().build()

        val request = Request.Builder()
            .addHeader(
                "Authorization",
                "Bearer ${Base64.encodeToString((getAppAccessToken() ?: "").toByteArray(Charsets.UTF_8), Base64.NO_WRAP)}"
            )
            .post(
                FormBody.Builder().apply {
                    add(
                        "refresh_token",
                        SessionManager.getInstance().getRefreshToken(Guudjob.getInstance())
                    )
                }.build()
            )
            .url("${Guudjob.getInstance().applicationContext.getString(R.string.backend_url)}/api/v1/refresh_user_token")
            .build()

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        val response = client.newCall(request).execute()
        if (response.isSuccessful && response.body != null) {
            gson.fromJson(response.body!!.string(), UserTokenResponse::class.java).apply {
                preferenceAdapter.setUserToken(accessToken)
            }
        } else {
            preferenceAdapter.clearUserToken()
        }
    }

    /**
     * Gson fills these fields from the token response through the snake_case policy, e.g.
     * created_at to createdAt.
     */
    private data class AppTokenResponse(
        val accessToken: String,
        val expiresIn: Int,
        val createdAt: Int
    )

    private data class UserTokenResponse(
        val accessToken: String,
    )

    /**
     * No token is kept in memory between calls because every function builds a new instance.
     * getEncodedToken and getAuthorizationToken return the same value, but only the first is typed
     * as nullable.
     */
    companion object {
        fun refreshUserToken(){
            AuthorizationTokenUtils().refreshUserToken()
        }

        fun getEncodedToken(): String? {
            return AuthorizationTokenUtils().getEncodedToken()
        }

        fun getAuthorizationToken(): String {
            return AuthorizationTokenUtils().getEncodedToken()
        }

        /**
         * Fetches a new app token; on failure the cached one is dropped.
         */
        fun refreshAppToken() {
            AuthorizationTokenUtils().fetchAppToken()
        }

        fun invalidateToken() {
            return AuthorizationTokenUtils().invalidateToken()
        }
    }
}
