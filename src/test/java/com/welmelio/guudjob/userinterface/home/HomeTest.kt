/*
 * Robolectric tests of HomeActivity as the user's company configures it: the timeline fragment it
 * places, the messages badge, the actions screen and the main company screens. openHome grants the
 * location permissions, signs a user in, points them at the given company or at none, adds unseen
 * notifications and builds home. timeline then finds the fragment tagged "timeline" under
 * "homeFragment", and settleUntil polls until asynchronous loading reaches the state a test
 * asserts.
 */
package com.welmelio.guudjob.userinterface.home

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.fragments.RecognitionsTimelineFragment
import app.session.SessionManager
import app.timeline.company.CompanyTimelineFragment
import app.timeline.global.GlobalTimelineFragment
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.actions.ActionsActivity
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home, its bottom navigation badge, the actions menu, the main company: each as the user's company configures them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A new AppHost and backend for each test instance, hence for each test.
     */
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs a user of [company] in (none: a user without a company) and opens home. */
    private fun openHome(company: Backend.Company?, unseenNotifications: Int = 0): HomeActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // signedInUser's defaults are used, not the loaded flag HomeTabsTest passes.
        val user = host.signedInUser()
        // A null company leaves the user without a main company.
        user.mainCompanyId = company?.id
        // Each call adds one "weekly_summary" notification, so 2 makes two unseen ones.
        repeat(unseenNotifications) { host.backend.notify(user, "weekly_summary") }
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun timeline(home: HomeActivity): Fragment? =
        home.supportFragmentManager.findFragmentByTag("homeFragment")!!.childFragmentManager.findFragmentByTag("timeline")

    @Test fun withoutACompanyHomeShowsTheGlobalTimeline() {
        val home = openHome(null)
        host.settleUntil { timeline(home) != null }
        assertTrue(timeline(home) is GlobalTimelineFragment)
        // Without a company the session's sidebar products are still null after home has settled.
        assertNull(SessionManager.getInstance().getSidebarAvailableProducts())
    }

    @Test fun theCompanyPicksTheTimelineAndItsHomeViewWins() {
        // showCompanyTimeline alone makes home show CompanyTimelineFragment.
        val company = host.backend.addCompany("Acme").apply { showCompanyTimeline = true }
        val home = openHome(company)
        host.settleUntil { timeline(home) != null }
        assertTrue(timeline(home) is CompanyTimelineFragment)
        // Mode 0 is private mode; the "session" preferences must hold the company's id under
        // "main_company_id".
        assertEquals(company.id, app.getSharedPreferences("session", 0).getString("main_company_id", null))

        // Changed after the first home was built, so only the second HomeActivity sees it and must
        // show the recognition timeline.
        company.homeView = "recognition"
        val recognition = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host.settleUntil { timeline(recognition) != null }
        assertTrue(timeline(recognition) is RecognitionsTimelineFragment)
    }

    @Test fun unseenNotificationsPutABadgeOnMessages() {
        val home = openHome(null, unseenNotifications = 2)
        val nav = { home.findViewById<BottomNavigationView>(R.id.bottomNavigation) }
        // Only the badge's presence on the messages item is checked, not its count.
        host.settleUntil { nav().getBadge(R.id.bottom_menu_mensajes) != null }
    }

    @Test fun actionsOfferTheCompanyProductsAndOpenThemAtHome() {
        // "communication" and "recognition" are products and suggestions are not, which the
        // actions screen's visibilities below mirror.
        val company = host.backend.addCompany("Acme").apply { products["communication"] = "Ideas"; products["recognition"] = "" }
        openHome(company)
        // Waits for the session's sidebar products before ActionsActivity is built.
        host.settleUntil { SessionManager.getInstance().getSidebarAvailableProducts() != null }
        val actions = Robolectric.buildActivity(ActionsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, actions.findViewById<View>(R.id.communicationItem).visibility)
        assertEquals(View.VISIBLE, actions.findViewById<View>(R.id.recognitionItem).visibility)
        assertEquals(View.GONE, actions.findViewById<View>(R.id.suggestionsItem).visibility)
        actions.findViewById<View>(R.id.communicationItem).performClick()
        val next = shadowOf(actions).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        // The chosen product's key travels to home as EXTRA_GO_TO_SPECIFIC_VIEW.
        assertEquals("communication", next.getStringExtra("EXTRA_GO_TO_SPECIFIC_VIEW"))
    }

    @Test fun theSideMenuOpensTheMainCompanyWithItsCompanies() {
        val main = host.backend.addCompany("Acme Group")
        // The second argument makes this company one of main's companies.
        host.backend.addCompany("Acme North", main)
        host.backend.addCompany("Acme South", main)
        val home = openHome(main)
        host.settleUntil { timeline(home) != null }
        home.findViewById<View>(R.id.sideMenuMainCompanyItem).performClick()
        val detail = Robolectric.buildActivity(MainCompanyDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Two rows, the two companies under main; main itself is not listed.
        host.settleUntil { detail.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
        assertEquals("Acme Group", detail.supportActionBar!!.title)
    }

    /**
     * Opens the main company screen directly from its createIntent, with no home in between.
     */
    @Test fun aMainCompanyWithOneCompanyOpensItDirectly() {
        val main = host.backend.addCompany("Acme Group")
        val only = host.backend.addCompany("Acme North", main)
        // Signs in without building home.
        host.signIn()
        val detail = Robolectric.buildActivity(MainCompanyDetailActivity::class.java,
            MainCompanyDetailActivity.createIntent(app, main.id)).setup().get()
        val next = host.nextScreen(detail)
        assertEquals(CompanyRouterActivity::class.java.name, next.component!!.className)
        // Checks every extra's value, so the test does not depend on the key the company id is
        // passed under.
        assertTrue(next.extras!!.keySet().any { next.extras!!.get(it) == only.id })
    }
}
