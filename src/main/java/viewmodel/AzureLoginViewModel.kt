/*
 * Holds the outcome of the latest backend login as LiveData taken from AuthRepository. Each login
 * call replaces the stored LiveData, so after calling one the view must fetch loginResult() again
 * and observe the new object.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.AuthRepository
import app.data.repository.Resource

/**
 * Azure SSO backend login: with the MSAL access token, or with the account's e-mail only.
 */
class AzureLoginViewModel(private val repository: AuthRepository) : ViewModel() {

    /**
     * Replaced, not updated, by each login call, so observers of an earlier LiveData see nothing
     * of later logins.
     */
    private var result: LiveData<Resource>? = null

    /**
     * Null until one of the login calls has run; then the result of the latest one.
     */
    fun loginResult(): LiveData<Resource>? = result

    fun loginWithToken(accessToken: String) {
        result = repository.verifyEmailToken(accessToken)
    }

    /**
     * AuthRepository.requestPasswordReset posts the e-mail to the SAML login endpoint.
     */
    fun loginWithUsername(email: String) {
        result = repository.requestPasswordReset(email)
    }
}
