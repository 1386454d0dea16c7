/*
 * Entry point for the profile shortcut. A logged-in user is sent to the splash screen with a
 * current-user deep link, and anyone else is sent to the login screen.
 */
package com.welmelio.guudjob.userinterface.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.CurrentUserLink
import app.support.ActivityNavigator
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import app.session.SessionManager
import launcher.ActivityLauncher

class MyProfileShortcutActivity : AppCompatActivity() {

    private val session: SessionManager = SessionManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so restoring from saved state doesn't launch anything
        // again.
        if (savedInstanceState == null) {
            // An empty current user id counts as logged out.
            val isLoggedIn = session.getCurrentUserId(this).isNotEmpty()
            if (isLoggedIn) {
                ActivityLauncher.launch(
                    activity = this,
                    destination = SplashActivity::class.java,
                    "deepLink" to CurrentUserLink()
                )
                // Closes this activity so the splash screen replaces it.
                finish()
            } else {
                ActivityNavigator.navigateToLogin(this)
            }
        }
    }
}
