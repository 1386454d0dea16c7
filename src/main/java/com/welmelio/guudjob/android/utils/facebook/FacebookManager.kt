/*
 * Turns Facebook login and Graph API calls into one-shot LiveData results, each a Pair of value
 * and exception with at most one side set. fetchSocialProfile uses the current token if it has
 * every requested permission; otherwise it logs in through the attached fragment and then requests
 * the profile. fetchFacebookToken refreshes the current token and falls back to login when
 * permissions are lacking. The host must attach a fragment before login and forward
 * onActivityResult, so the shared CallbackManager can hand the outcome to LoginResultCallback.
 * Callbacks use setValue, so they must arrive on the main thread.
 */
package com.welmelio.guudjob.android.utils.facebook

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welmelio.guudjob.android.models.FacebookToken
import com.welmelio.guudjob.android.models.SocialProfile
import com.welmelio.guudjob.android.restV1.entity.FacebookProfileEntity
import com.welmelio.guudjob.android.restV1.mapper.FacebookProfileMapper
import java.lang.ref.WeakReference
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

class FacebookManager {

    /**
     * A token is usable only when it has been granted both of these.
     */
    private val permissions = listOf("public_profile", "email")

    private val loginManager: LoginManager by lazy { LoginManager.getInstance() }

    /**
     * The same instance must serve both the login callback registration and onActivityResult.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * With this naming policy a JSON key such as first_name matches a field named firstName.
     */
    private val gson: Gson by lazy { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create() }

    /**
     * Held weakly so a destroyed fragment is not kept alive. When it is empty, beginLogin reports
     * null to null.
     */
    private var fragmentRef: WeakReference<Fragment> = WeakReference(null)

    fun attachFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    fun detachFragment() {
        fragmentRef = WeakReference(null)
    }

    fun fetchSocialProfile(): LiveData<Pair<SocialProfile?, Exception?>> {
        val currentToken: AccessToken? = AccessToken.getCurrentAccessToken()
        return when {
            currentToken != null && permissions.all(currentToken.permissions::contains) -> currentToken.fetchProfile()
            else -> beginLogin().switchMap {
                it.resolveTokenResult(
                    { token -> token.fetchProfile() },
                    ::missingPermissionsResult
                )
            }
        }
    }

    fun fetchFacebookToken(): LiveData<Pair<FacebookToken?, Exception?>> =
        when (AccessToken.getCurrentAccessToken()) {
            // Without a token nothing is refreshed and the result is null to null.
            null -> errorResult(null)
            else -> fetchCurrentToken().switchMap(::transformPreviousResult)
        }

    fun logOut() = obtainLoginManager().logOut()

    /**
     * The return value tells whether the callback manager consumed the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        obtainCallbackManager().onActivityResult(requestCode, resultCode, data)

    /**
     * AccessTokenCallback later fills this LiveData with the refreshed token or the failure.
     */
    private fun fetchCurrentToken(): LiveData<Pair<AccessToken?, Exception?>> =
        MutableLiveData<Pair<AccessToken?, Exception?>>()
            .also { AccessToken.refreshCurrentAccessTokenAsync(AccessTokenCallback(it)) }

    private fun beginLogin(): LiveData<Pair<AccessToken?, Exception?>> =
        MutableLiveData<Pair<AccessToken?, Exception?>>()
            .also {
                // Without an attached fragment the result is set at once to null to null, which
                // callers turn into an empty error.
                fragmentRef.get()
                    ?.let { f ->
                        obtainLoginManager()
                            .registerCallback(
                                obtainCallbackManager(),
                                LoginResultCallback(
                                    it,
                                    this
                                )
                            )
                        // The callback is registered before logIn so the result that arrives
                        // through onActivityResult reaches it. LoginResultCallback unregisters it
                        // after any outcome.
                        obtainLoginManager().logIn(f, permissions)
                    }
                    ?: it.setValue(null to null)
            }

    // An error wins; otherwise a token with all required permissions goes on, one without them is reported as missing.
    private fun <T> Pair<AccessToken?, Exception?>
            .resolveTokenResult(
        onPermissionsGranted: (AccessToken) -> LiveData<Pair<T?, Exception?>>,
        onPermissionsMissing: () -> LiveData<Pair<T?, Exception?>>
    ): LiveData<Pair<T?, Exception?>> =
        second
            ?.let { errorResult<T>(it) }
            ?: first
                ?.let { token ->
                    when {
                        // Every permission must be granted. For example, a token granted only
                        // public_profile lacks email and takes the missing branch.
                        permissions.all(token.permissions::contains) -> onPermissionsGranted(token)
                        else -> onPermissionsMissing()
                    }
                }
            ?: errorResult<T>(null)

    /**
     * The value is set before the LiveData is returned, so an observer gets it as soon as it
     * becomes active.
     */
    private fun <T> errorResult(error: Exception?): LiveData<Pair<T?, Exception?>> =
        MutableLiveData<Pair<T?, Exception?>>()
            .apply { setValue(null to error) }

    private fun <T> successResult(value: T): LiveData<Pair<T?, Exception?>> =
        MutableLiveData<Pair<T?, Exception?>>()
            .apply { setValue(value to null) }

    private fun <T> missingPermissionsResult(): LiveData<Pair<T?, Exception?>> =
        errorResult(MissingPermissionsException())

    /**
     * The LiveData stays empty until the Graph callback fills it.
     */
    private fun AccessToken.fetchProfile(): LiveData<Pair<SocialProfile?, Exception?>> =
        MutableLiveData<Pair<SocialProfile?, Exception?>>()
            .also { result ->
                GraphRequest.newMeRequest(this) { `object`, response ->
                    try {
                        // A Graph error is reported through its exception. Otherwise the JSON is
                        // parsed, and any failure in parsing or mapping is caught below and
                        // reported instead.
                        response
                            ?.error
                            ?.let { result.setValue(null to it.exception) }
                            ?: let {
                                transformProfileResponse(`object`)
                                    .also { result.setValue(it to null) }
                            }
                    } catch (exc: Exception) {
                        result.setValue(null to exc)
                    }
                }
                    .apply { parameters = Bundle().apply { putString("fields", "email,first_name,last_name") } }
                    .executeAsync()
            }

    /**
     * A refresh error passes straight through. A token with all permissions becomes a
     * FacebookToken. A token lacking some starts a new login, whose token must then have them, or
     * the result is MissingPermissionsException.
     */
    private fun transformPreviousResult(
        previousResult: Pair<AccessToken?, Exception?>
    ): LiveData<Pair<FacebookToken?, Exception?>> =
        previousResult
            .resolveTokenResult(
                ::buildTokenResult,
                { beginLogin().switchMap { t -> t.resolveTokenResult(::buildTokenResult) { missingPermissionsResult() } } }
            )

    /**
     * Copies the user id, token string and expiry straight from the SDK token.
     */
    private fun buildTokenResult(token: AccessToken): LiveData<Pair<FacebookToken?, Exception?>> =
        successResult(
            FacebookToken(
                token.userId,
                token.token,
                token.expires
            )
        )

    private fun transformProfileResponse(`object`: JSONObject?): SocialProfile {
        val profile: FacebookProfileEntity = obtainGson()
            .fromJson(`object`.toString(), FacebookProfileEntity::class.java)
        return toSocialProfile(profile)
    }

    private fun toSocialProfile(profile: FacebookProfileEntity): SocialProfile =
        FacebookProfileMapper().transform(profile)

    private fun obtainLoginManager(): LoginManager = loginManager

    private fun obtainCallbackManager(): CallbackManager = callbackManager

    private fun obtainGson(): Gson = gson

    class MissingPermissionsException : Exception()

    /**
     * Completes a single login result and then unregisters the callback on success, cancel or
     * error, so the next beginLogin registers a fresh one.
     */
    class LoginResultCallback(
        private val result: MutableLiveData<Pair<AccessToken?, Exception?>>,
        private val manager: FacebookManager
    ) : FacebookCallback<LoginResult> {

        override fun onSuccess(loginResult: LoginResult) {
            result.setValue(loginResult.accessToken to null)
            manager.obtainLoginManager().unregisterCallback(manager.obtainCallbackManager())
        }

        override fun onCancel() {
            result.setValue(null to null)
            manager.obtainLoginManager().unregisterCallback(manager.obtainCallbackManager())
        }

        override fun onError(exception: FacebookException) {
            result.setValue(null to exception)
            manager.obtainLoginManager().unregisterCallback(manager.obtainCallbackManager())
        }
    }

    /**
     * Passes the refreshed token, which may be null, or the refresh failure into the LiveData.
     */
    class AccessTokenCallback(
        private val result: MutableLiveData<Pair<AccessToken?, Exception?>>
    ) : AccessToken.AccessTokenRefreshCallback {

        override fun OnTokenRefreshed(newAccessToken: AccessToken?) {
            result.setValue(newAccessToken to null)
        }

        override fun OnTokenRefreshFailed(exception: FacebookException?) {
            result.setValue(null to exception)
        }
    }
}
