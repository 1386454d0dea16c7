/*
 * Exercises LoginActivity's e-mail form against the test backend. submit fills and sends the form.
 * Outcomes are read either from the activity's result intent or from the error text of each
 * TextInputLayout. A successful login finishes the screen with RESULT_OK and an access token that
 * the backend maps to the user's id. A refusal leaves the screen open and puts its message on the
 * field it concerns. A form check that fails locally shows at once, without waiting on the
 * backend.
 */
package com.welmelio.guudjob.userinterface.login.home

import android.app.Activity
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** E-mail login: the tokens go back to the splash; the backend's refusals show on the right field. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val host = AppHost()

    private fun submit(email: String, password: String): LoginActivity {
        // The startEmailLogin extra opens the e-mail form directly, so its fields exist without
        // first choosing a sign-in method.
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            android.content.Intent().putExtra("startEmailLogin", true)).setup().get()
        login.findViewById<EditText>(R.id.loginEmail).setText(email)
        login.findViewById<EditText>(R.id.loginPassword).setText(password)
        login.findViewById<android.view.View>(R.id.loginSubmit).performClick()
        return login
    }

    /**
     * Returns null when the container shows no error; settleUntil and assertNull rely on that.
     */
    private fun error(login: Activity, container: Int) = login.findViewById<TextInputLayout>(container).error?.toString()

    @Test fun rightPasswordReturnsTheTokensToTheSplash() {
        host.backend.addUser("Ana", "Ruiz", "ana@example.com", "secret-1")
        val login = submit("ana@example.com", "secret-1")
        host.settleUntil { login.isFinishing }
        val result = shadowOf(login)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val access = result.resultIntent.getStringExtra("access_token")
        // The token counts only if the backend's token table maps it to the single user created
        // above.
        assertEquals(host.backend.users.values.single().id, host.backend.userTokens[access])
    }

    @Test fun refusalsShowOnTheFieldTheyConcern() {
        host.backend.addUser("Ana", "Ruiz", "ana@example.com", "secret-1")
        val wrong = submit("ana@example.com", "nope")
        // With the same e-mail and a wrong password, the refusal lands on the password field. An
        // unknown e-mail is refused on the e-mail field instead.
        host.settleUntil { error(wrong, R.id.loginPasswordContainer) != null }
        assertEquals(wrong.getString(R.string.login_wrong_password_error), error(wrong, R.id.loginPasswordContainer))

        val unknown = submit("leo@example.com", "secret-1")
        host.settleUntil { error(unknown, R.id.loginEmailContainer) != null }
        assertEquals(unknown.getString(R.string.login_no_account_error), error(unknown, R.id.loginEmailContainer))
        assertFalse(unknown.isFinishing)
    }

    @Test fun companySignInIsOfferedOnlyInBuildsWithAnAzureConfiguration() {
        // Built without the startEmailLogin extra, the screen shows the method choice, where the
        // company sign-in option must be hidden in this build.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(android.view.View.GONE, login.findViewById<android.view.View>(R.id.loginAzureOption).visibility)
    }

    @Test fun malformedEmailIsRefusedBeforeAnyRequest() {
        val login = submit("ana@", "secret-1")
        // No settleUntil is needed: an address with nothing after '@' is refused as soon as the
        // form is submitted, and the password field shows no error.
        assertEquals(login.getString(R.string.email_registration_email_not_valid_error), error(login, R.id.loginEmailContainer))
        assertNull(error(login, R.id.loginPasswordContainer))
        assertFalse(login.isFinishing)
    }

    @Test fun failedFacebookSignInIsReportedAndTheUserStaysOnLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.loginFacebookOption).performClick()
        // The social sign-in option is expected to end in the generic error toast while the login
        // screen stays open.
        assertEquals(login.getString(R.string.popup_text_generic_error), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }
}
