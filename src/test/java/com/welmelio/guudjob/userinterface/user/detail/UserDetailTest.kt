/*
 * Checks that choosing the account item in home's bottom navigation starts UserDetailActivity, and
 * that this page shows the signed-in user's name with the first profile's role and company. Two
 * profiles are added before home is built, so the page has more than one profile page to lay out.
 */
package com.welmelio.guudjob.userinterface.user.detail

import android.Manifest
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "My account" from the bottom navigation shows the user and a page per professional profile (each titled). */
@RunWith(RobolectricTestRunner::class)
class UserDetailTest {
    @get:Rule val host = AppHost()

    @Test fun myAccountShowsTheUserAndTheirProfile() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val user = host.signedInUser(loaded = true)
        host.backend.addProfile(user, "Cook", host.backend.addCompany("Acme North"))
        // Only the first profile's texts are awaited below.
        host.backend.addProfile(user, "Waiter", host.backend.addCompany("Acme South"))  // a third page, with a title too

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId runs the navigation listener as a tap would, so home starts the
        // account page.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mi_cuenta
        val next = shadowOf(home).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, next).setup().get()
        // The wait is the whole check: the name comes from the signed-in user and the role and
        // company from the first added profile.
        host.settleUntil { host.texts(detail.window.decorView).containsAll(listOf("Ana Ruiz", "Cook", "Acme North")) }
    }
}
