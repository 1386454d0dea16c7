/*
 * Checks the screen that asks whether the user rates or is rated. It opens from the splash
 * together with home and stores the choice as the user's kind. It finishes at once when a kind
 * exists. The rated choice leads to the account editor, or to asking for ratings when the user has
 * a profile.
 */
package com.welmelio.guudjob.userinterface.userkind

import android.Manifest
import android.content.Intent
import android.view.View
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.askforratings.AskForRatingsActivity
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import com.welmelio.guudjob.userinterface.user.edit.EditUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rater-or-rated question opens over home after the start, until the user has a kind. */
@RunWith(RobolectricTestRunner::class)
class UserKindTest {
    @get:Rule val host = AppHost()

    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun raterChoiceFromTheStartIsStoredAndOpensTheSearch() {
        // Location permissions are granted before the splash starts, so no permission request can
        // come between the splash and the screens it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = host.signedInUser()
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Screens started together come out newest first.
        val started = mutableListOf<Intent>()
        // Each pass drains every start recorded so far into the list. The list keeps growing
        // across passes until it holds at least two, and any extra start makes the assertion below
        // fail.
        host.settleUntil { started.addAll(generateSequence { shadowOf(splash).nextStartedActivity }); started.size >= 2 }
        assertEquals(listOf(UserKindActivity::class.java.name, HomeActivity::class.java.name),
            started.map { it.component!!.className })

        // started[0] is the newest start, the kind question.
        val kind = Robolectric.buildActivity(UserKindActivity::class.java, started[0]).setup().get()
        // The choice frame may be missing right after setup, so the test waits for it.
        host.settleUntil { kind.findViewById<View>(R.id.frameRater) != null }
        kind.findViewById<View>(R.id.frameRater).performClick()
        assertEquals(GlobalSearchActivity::class.java.name, shadowOf(kind).nextStartedActivity.component!!.className)
        host.settleUntil { kind.isFinishing && user.kind != null }
        assertEquals("1", user.kind)
    }

    @Test fun userWithAKindIsNotAskedAgain() {
        host.signedInUser().kind = "2"
        val kind = Robolectric.buildActivity(UserKindActivity::class.java).setup().get()
        host.settleUntil { kind.isFinishing }
        assertNull(kind.findViewById(R.id.frameRater))
    }

    @Test fun ratedLeadsToAskingForRatingsWithAProfileAndToCreatingOneWithout() {
        val user = host.signedInUser()
        fun chooseRated(): Intent {
            val kind = Robolectric.buildActivity(UserKindActivity::class.java).setup().get()
            host.settleUntil { kind.findViewById<View>(R.id.frameRated) != null }
            kind.findViewById<View>(R.id.frameRated).performClick()
            return shadowOf(kind).nextStartedActivity
        }
        assertEquals(EditUserActivity::class.java.name, chooseRated().component!!.className)

        host.settleUntil { user.kind == "2" }
        // A stored kind makes the screen finish at once, so the kind is cleared before the next
        // screen is built.
        user.kind = null
        val profile = host.backend.addProfile(user, "Cook")
        val ask = chooseRated()
        assertEquals(AskForRatingsActivity::class.java.name, ask.component!!.className)
        assertEquals(profile.id, ask.getStringExtra("profileId"))
    }
}
