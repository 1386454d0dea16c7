/*
 * Starts the two link routers with intents built by their route classes, as the app's deep links
 * do, and checks the outcome. route signs in first, so every router runs with a session.
 * assertOpensPageOf expects the router's next screen to be UserDetailActivity with the resolved
 * "userId" and the router already finishing; assertSaysNotFound expects it to finish with the
 * not-found toast. The user link resolves a slug, the profile link a profile id to its owner.
 */
package com.welmelio.guudjob.userinterface.user.detail.urlRouter

import android.app.Activity
import android.content.Intent
import app.deeplink.ProfileUrlRoute
import app.deeplink.UserUrlRoute
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.profile.detail.urlRouter.ProfileUrlRouterActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * A profile's link (/rated?profile_id=) and a user's link (/u/{slug}), started as the app's link
 * routes start their routers: each opens the page of the user it names, or says the user is not found and closes.
 */
@RunWith(RobolectricTestRunner::class)
class UrlRouterTest {
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Activity> route(router: Class<T>, intent: Intent): T {
        // A fresh sign-in on every call, before the router is built.
        host.signIn()
        return Robolectric.buildActivity(router, intent).setup().get()
    }

    private fun assertOpensPageOf(router: Activity, userId: String) {
        val next = host.nextScreen(router)
        assertEquals(UserDetailActivity::class.java.name, next.component!!.className)
        assertEquals(userId, next.getStringExtra("userId"))
        // Checked right after nextScreen with no wait, so the router must have finished by then.
        assertTrue(router.isFinishing)
    }

    private fun assertSaysNotFound(router: Activity) {
        // Waits for the router to finish before reading the toast it showed.
        host.settleUntil { router.isFinishing }
        assertEquals(router.getString(R.string.error_cannot_find_user), ShadowToast.getTextOfLatestToast())
    }

    @Test fun aUserLinkOpensTheirPage() {
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        // The slug matches the added user's first and last name, so the page opened is that
        // user's.
        assertOpensPageOf(route(UserUrlRouterActivity::class.java, UserUrlRoute("leo-diaz").createIntent(app)), leo.id)
    }

    @Test fun aUserLinkToNobodySaysSo() =
        assertSaysNotFound(route(UserUrlRouterActivity::class.java, UserUrlRoute("nobody").createIntent(app)))

    @Test fun aProfileLinkOpensItsOwnersPage() {
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        val profile = host.backend.addProfile(leo, "Cook")
        // A profile link opens its owner's page, so the expected id is the user's, not the
        // profile's.
        assertOpensPageOf(route(ProfileUrlRouterActivity::class.java, ProfileUrlRoute(profile.id).createIntent(app)), leo.id)
    }

    @Test fun aProfileLinkToNoProfileSaysSo() =
        assertSaysNotFound(route(ProfileUrlRouterActivity::class.java, ProfileUrlRoute("nobody").createIntent(app)))
}
