/*
 * Checks EmailRegistrationActivity. submit fills every field, ticks or leaves the data-processing
 * consent, clicks send and returns the screen for inspection. A success ends the screen with
 * RESULT_OK and an access token that the backend maps to the new user. A refusal from the backend
 * appears on the e-mail field. The local form rules refuse the form before anything reaches the
 * backend.
 */
package com.welmelio.guudjob.userinterface.login.mail.register

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** E-mail registration: a new account returns its tokens; an e-mail already used is refused on its field. */
@RunWith(RobolectricTestRunner::class)
class EmailRegistrationTest {
    @get:Rule val host = AppHost()

    /**
     * The defaults give a password long enough to pass the local rule and a ticked consent, so
     * each test changes only the input it is about.
     */
    private fun submit(email: String, password: String = "long-enough-1", gdpr: Boolean = true): EmailRegistrationActivity {
        val screen = Robolectric.buildActivity(EmailRegistrationActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.emailRegistrationName).setText("Ana")
        screen.findViewById<EditText>(R.id.emailRegistrationSurname).setText("Ruiz")
        screen.findViewById<EditText>(R.id.emailRegistrationEmail).setText(email)
        screen.findViewById<EditText>(R.id.emailRegistrationPassword).setText(password)
        screen.findViewById<CheckBox>(R.id.personal_data_processing_aggree).isChecked = gdpr
        screen.findViewById<View>(R.id.submit).performClick()
        return screen
    }

    /**
     * Returns null while the e-mail field shows no error.
     */
    private fun emailError(screen: Activity) =
        screen.findViewById<TextInputLayout>(R.id.emailRegistrationEmailContainer).error?.toString()

    @Test fun newAccountIsCreatedAndItsTokensReturned() {
        val screen = submit("ana@example.com")
        host.settleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val access = shadowOf(screen).resultIntent.getStringExtra("access_token")
        val user = host.backend.users.values.single()
        assertEquals("ana@example.com", user.email)
        assertEquals(user.id, host.backend.userTokens[access])
    }

    @Test fun emailAlreadyUsedIsRefusedOnTheEmailField() {
        host.backend.addUser("Ana", "Ruiz", "ana@example.com", "secret-1")
        val screen = submit("ana@example.com")
        // The backend already holds this e-mail, so the request is refused and the message is
        // waited for on the e-mail field.
        host.settleUntil { emailError(screen) != null }
        assertEquals(screen.getString(R.string.email_registration_account_in_use_by_email), emailError(screen))
        assertFalse(screen.isFinishing)
    }

    @Test fun formRulesStopTheRequest() {
        // Each submit builds a fresh screen, so the missing consent and the one-character password
        // are each checked alone.
        val screen = submit("ana@example.com", gdpr = false)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.gdpr_not_accepted_error).visibility)
        val short = submit("ana@example.com", password = "a")
        assertTrue(short.findViewById<TextInputLayout>(R.id.emailRegistrationPasswordContainer).error != null)
        // No user exists after either submit, which shows neither form reached the backend.
        assertTrue(host.backend.users.isEmpty())
    }
}
