package com.welmelio.guudjob.userinterface.login.home

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.welmelio.guudjob.userinterface.splash.SplashActivity

/**
 * Starts the [SplashActivity] with the automatic email login flag on a newly built back stack
 * and finishes itself.
 */
class AutoEmailLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation after a configuration change the splash stack was already started, so
        // returning avoids launching it twice.
        if (savedInstanceState != null) { return }

        TaskStackBuilder.create(this)
            .addNextIntent(Intent(this, SplashActivity::class.java)
                .putExtra("autoEmailLogin", true)
            )
            .startActivities()

        // Finishing keeps this launcher out of the back stack built above.
        finish()
    }
}
