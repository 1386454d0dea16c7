/*
 * Hosts the login fragment and ends with the tokens that the fragment or a sign-in screen produce.
 * The fragment calls finishWithTokens on this activity after a login, and results of Azure sign-in
 * screens started from this activity are forwarded unchanged. The extra "startEmailLogin" passes
 * on to the fragment to open the e-mail form first.
 */
package com.welmelio.guudjob.userinterface.login.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R

/**
 * Login for a result: RESULT_OK carries "access_token", "refresh_token", "gdpr_accepted" and
 * "terms_accepted". With "startEmailLogin" the e-mail form is shown at once.
 */
class LoginActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_START_EMAIL_LOGIN = "startEmailLogin"
        /**
         * Request code that the Azure sign-in result is expected under in onActivityResult.
         */
        private const val REQUEST_AZURE_SSO = 1
        private const val LOGIN_FRAGMENT_TAG = "loginFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // On recreation the fragment manager restores the fragment, so it is only added on the
        // first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.loginFragmentContainer,
                    LoginFragment.newInstance(intent.getBooleanExtra(EXTRA_START_EMAIL_LOGIN, false)),
                    LOGIN_FRAGMENT_TAG
                )
                .commit()
        }
    }

    /**
     * The extra names written here are the ones the starter reads, and AzureSSOActivity and the
     * registration screen return the same names.
     */
    fun finishWithTokens(accessToken: String, refreshToken: String, gdprAccepted: Boolean, termsAccepted: Boolean) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("access_token", accessToken)
                .putExtra("refresh_token", refreshToken)
                .putExtra("gdpr_accepted", gdprAccepted)
                .putExtra("terms_accepted", termsAccepted)
        )
        finish()
    }

    /**
     * AzureSSOActivity is started from this activity and already returns the login result extras,
     * so its result is passed on unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled or failed Azure sign-in leaves the login screen open so the user can choose
        // another option.
        if (requestCode == REQUEST_AZURE_SSO && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
