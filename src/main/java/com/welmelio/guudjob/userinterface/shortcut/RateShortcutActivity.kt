/*
 * Entry point for the rate shortcut. It forwards to the splash screen with a search deep link in
 * the "deepLink" extra, then finishes. When restored from saved state it does nothing.
 */
package com.welmelio.guudjob.userinterface.shortcut

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.SearchLink
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import launcher.ActivityLauncher

class RateShortcutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            ActivityLauncher.launch(
                activity = this,
                destination = SplashActivity::class.java,
                  "deepLink" to SearchLink()
            )

            finish()
        }
    }
}
