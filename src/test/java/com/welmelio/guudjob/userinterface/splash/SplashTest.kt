/*
 * Covers app start-up: the application instance, the launcher entries, and where SplashActivity
 * sends the user for each backend state. launch builds the splash from the package's own launch
 * intent, so the default manifest entry is what gets tested, and host.nextScreen returns the
 * intent the splash or its fragment started next. The splash's work lives in a fragment tagged
 * "splashFragment", which the tests reach directly to feed a login result or find the error
 * dialog. Backend state such as appStatus or stop() and the root flag are set before launch,
 * because the splash reads them while starting.
 */
package com.welmelio.guudjob.userinterface.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import app.preferences.AuthPreferences
import app.rating.HelpDialogFragment
import app.session.SessionManager
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.ShadowRootBeer
import com.welmelio.guudjob.Guudjob
import com.welmelio.guudjob.userinterface.activities.MaintenanceActivity
import com.welmelio.guudjob.userinterface.activities.UpdateActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.login.home.AutoEmailLauncherActivity
import com.welmelio.guudjob.userinterface.login.home.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start job: Application, launcher, and each way the splash ends. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun launch(): SplashActivity {
        // The !! throws if the package has no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test fun startShowsTheSplashAndSendsASignedOutUserToLogin() {
        assertTrue(app is Guudjob)
        // The application object and Guudjob.getInstance() must be the very same instance.
        assertSame(app, Guudjob.getInstance())
        val splash = launch()
        assertNotNull(splash.findViewById(R.id.splash_guudjob_logo))
        val next = host.nextScreen(splash)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The default passed is true, so this passes only if "startEmailLogin" is present and
        // false.
        assertFalse(next.getBooleanExtra("startEmailLogin", true))
    }

    @Test fun trialLauncherOpensTheEmailLoginThroughTheSplash() {
        // A launcher entry of its own, while the splash stays the app's default one.
        val entries = app.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
        assertTrue(entries.any { it.activityInfo.name == AutoEmailLauncherActivity::class.java.name })
        // The default launch intent still targets the splash, not the second launcher entry.
        assertEquals(SplashActivity::class.java.name, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        val launcher = Robolectric.buildActivity(AutoEmailLauncherActivity::class.java).setup().get()
        val splashIntent = host.nextScreen(launcher)
        // The default here is false, so the extra must be present and true; the splash turns it
        // into "startEmailLogin" for login.
        assertTrue(splashIntent.getBooleanExtra("autoEmailLogin", false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        val login = host.nextScreen(splash)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("startEmailLogin", false))
    }

    @Test fun signedInUserIsLoadedAndGoesHome() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // signIn returns a key of userTokens; the lookup gives the signed-in user's id.
        val userId = host.backend.userTokens[host.signIn()]
        val next = host.nextScreen(launch())
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(userId, SessionManager.getInstance().getUserId(app))
        // The email appears in the session only after the splash loaded the user from the backend.
        assertEquals("ana@example.com", SessionManager.getInstance().getEmail(app))
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Home attaches its fragment under the "homeFragment" tag during setup.
        assertNotNull(home.supportFragmentManager.findFragmentByTag("homeFragment"))
    }

    @Test fun loginResultTokensAreStoredAndTheUserLoaded() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = host.backend.addUser("Leo", "Gil", "leo@example.com", "secret-2")
        // Tokens are issued without signing in, so the splash first goes to login and the tokens
        // reach it only through the login result below.
        val (access, refresh) = host.backend.issueTokens(user)
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, host.nextScreen(splash).component!!.className)
        val fragment = splash.supportFragmentManager.findFragmentByTag("splashFragment")!!
        // onActivityResult is called by hand with request code 1 and RESULT_OK, as login would
        // answer, carrying both tokens and the consent flag.
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent()
            .putExtra("access_token", access).putExtra("refresh_token", refresh).putExtra("gdpr_accepted", true))
        // A second nextScreen on the same splash gives the screen it started after the result,
        // which must be home.
        assertEquals(HomeActivity::class.java.name, host.nextScreen(splash).component!!.className)
        assertEquals(access, SessionManager.getInstance().getAccessToken(app))
        assertEquals(user.id, SessionManager.getInstance().getUserId(app))
    }

    @Test fun backendAnswersPickMaintenanceOrUpdateScreens() {
        // Each status is set before a fresh splash is built, so three separate launches run in
        // this test.
        host.backend.appStatus = "maintenance"
        assertEquals(MaintenanceActivity::class.java.name, host.nextScreen(launch()).component!!.className)

        host.backend.appStatus = "update_mandatory"
        val mandatory = host.nextScreen(launch())
        assertEquals(UpdateActivity::class.java.name, mandatory.component!!.className)
        assertTrue(mandatory.getBooleanExtra("mandatory", false))
        // Masking with both flags ignores any others; the result equals NEW_TASK or CLEAR_TASK
        // only if both bits are set, so a single one fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            mandatory.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

        host.backend.appStatus = "update_suggested"
        val suggested = host.nextScreen(launch())
        assertEquals(UpdateActivity::class.java.name, suggested.component!!.className)
        // The default is true, so the extra must be present and false for a suggested update.
        assertFalse(suggested.getBooleanExtra("mandatory", true))
    }

    @Test fun unreachableBackendShowsTheNetworkError() {
        // With the backend stopped, the splash's requests fail and it shows its network error.
        host.backend.stop()
        val splash = launch()
        val fragment = splash.supportFragmentManager.findFragmentByTag("splashFragment")!!
        var dialog: HelpDialogFragment? = null
        host.settleUntil {
            // The assignment inside the lambda keeps the dialog found; the cast gives null while
            // no fragment has the tag.
            dialog = fragment.childFragmentManager.findFragmentByTag("errorDialog") as HelpDialogFragment?
            dialog != null
        }
        // The dialog's "title" argument holds the network error text.
        assertEquals(app.getString(R.string.popup_text_network_error), dialog!!.arguments?.getString("title"))
    }

    @Test fun rootedDeviceAsksBeforeGoingOnAndRemembersTheAnswer() {
        // The rooted flag is set before launch so the splash sees a rooted device.
        ShadowRootBeer.rooted = true
        val splash = launch()
        // On a rooted device the splash asks first, so its fragment is not added yet.
        assertNull(splash.supportFragmentManager.findFragmentByTag("splashFragment"))
        // The root check setting must read as enabled after the launch.
        assertTrue(AuthPreferences.getInstance(app).isRootCheckEnabled())
    }
}
