/*
 * Drives the settings screens under Robolectric against the fake backend held by the AppHost rule.
 * Each test builds real activities, waits with settleUntil, then checks what the screen shows or
 * what changed in SessionManager and the backend. openSettings reaches the settings fragment the
 * way a user does, from the home side menu, so every call builds a fresh HomeActivity and
 * SettingsActivity. confirm waits for either the platform or the AppCompat AlertDialog and presses
 * its positive button, so the logout and deletion tests pass whichever of the two those screens
 * show.
 */
package com.welmelio.guudjob.userinterface.setting

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import account.settings.AccountSettingsFragment
import app.session.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.welmelio.guudjob.userinterface.language.LanguagePickerActivity
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import com.welmelio.guudjob.userinterface.user.delete.DeleteUserActivity
import com.welmelio.guudjob.userinterface.user.logout.LogoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings from the side menu, the language, the terms, logout and account deletion. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A new AppHost for each test; the tests reach the fake backend through host.backend and wait
     * on conditions through host.settleUntil.
     */
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openSettings(): AccountSettingsFragment {
        // Both location permissions are granted on the shadow application before HomeActivity is
        // set up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.sideMenuSettingsItem).performClick()
        // The settings activity is built from the intent that home recorded as started, so it gets
        // whatever extras the side menu item put on it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The fragment is read by tag only after settleUntil has seen it, because it need not be
        // attached when setup returns; the lookup goes through the platform fragmentManager, not
        // supportFragmentManager.
        host.settleUntil { settings.fragmentManager.findFragmentByTag("settingsFragment") != null }
        return settings.fragmentManager.findFragmentByTag("settingsFragment") as AccountSettingsFragment
    }

    /** Confirms the dialog the screen shows, as the user taps OK. */
    private fun confirm() {
        // The two AlertDialog classes are unrelated types and getLatestDialog may return either,
        // so the wait accepts both.
        host.settleUntil { ShadowDialog.getLatestDialog() is AlertDialog || ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        // If the latest dialog is neither type, the when matches nothing and no button is pressed;
        // the test then fails on its own later assertions.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test fun settingsShowTheEmailAndOfferDeletionOnlyWhenAllowed() {
        host.signIn()
        // The email is stored in the session before settings opens, and the email preference
        // summary must show exactly that value.
        SessionManager.getInstance().setEmail(app, "ana@example.com")
        val allowed = openSettings()
        assertEquals("ana@example.com", allowed.findPreference("pref_key_email").summary)
        assertNotNull(allowed.findPreference(app.getString(R.string.pref_key_delete_account)))

        // single() fails unless signIn made exactly one backend user; flipping its flag and then
        // opening settings again checks that the delete preference is decided on each open.
        host.backend.users.values.single().canDeleteAccount = false
        assertNull(openSettings().findPreference(app.getString(R.string.pref_key_delete_account)))
    }

    @Test fun aLanguageChosenFromTheBackendListIsStored() {
        host.signIn()
        val picker = Robolectric.buildActivity(LanguagePickerActivity::class.java).setup().get()
        host.settleUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        // A bare RecyclerView creates no child views until it is measured and laid out, so both
        // are done by hand at 600 by 800 before a row is clicked.
        list.measure(0, 0)
        list.layout(0, 0, 600, 800)
        // Index 1 is the second row of the list the backend supplied; the test expects that row to
        // store the code "es".
        list.getChildAt(1).performClick()
        // The picker finishes once the choice is stored, and its result code must be RESULT_OK.
        host.settleUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("es", SessionManager.getInstance().getLanguage(app))
    }

    @Test fun termsOpenThePrivacyPolicyForUsersUnderTheConsentAndTheTermsOtherwise() {
        val terms = Robolectric.buildActivity(TermsAndConditionsRouterActivity::class.java).setup().get()
        // With no sign-in and no consent flag set, the router opens the terms-of-use URL from
        // resources.
        assertEquals(app.getString(R.string.url_terms_of_use), shadowOf(terms).nextStartedActivity.dataString)
        // Once consent is marked accepted, the same router opens the privacy policy address
        // instead.
        SessionManager.getInstance().setGdprAccepted(app, true)
        val privacy = Robolectric.buildActivity(TermsAndConditionsRouterActivity::class.java).setup().get()
        assertEquals("https://www.reviewsapp.example/privacidad", shadowOf(privacy).nextStartedActivity.dataString)
    }

    @Test fun logoutEndsTheSessionAndReturnsToTheStart() {
        host.signIn()
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        confirm()
        // nextScreen gives the screen logout started, which must be the splash.
        assertEquals(SplashActivity::class.java.name, host.nextScreen(logout).component!!.className)
        // Logout must clear the token on both sides: the backend keeps no user tokens and the
        // session holds no access token.
        assertTrue(host.backend.userTokens.isEmpty())
        assertNull(SessionManager.getInstance().getAccessToken(app))
    }

    @Test fun deletingTheAccountRemovesItAndReturnsToTheStart() {
        // signIn returns a key of userTokens, so this lookup gives the id of the user just signed
        // in, passed to the screen as the "userId" extra.
        val userId = host.backend.userTokens[host.signIn()]
        val delete = Robolectric.buildActivity(DeleteUserActivity::class.java, Intent().putExtra("userId", userId)).setup().get()
        confirm()
        assertEquals(SplashActivity::class.java.name, host.nextScreen(delete).component!!.className)
        // After deletion the backend holds no users at all.
        assertTrue(host.backend.users.isEmpty())
    }
}
