/*
 * Builds Acme North with Kitchen (subsections Bakery and Grill) and Hall, each holding one person,
 * and walks the department screens from the company router. `shows` collects every text under an
 * activity's window and checks that all the given texts are among them. `tap` clicks the first row
 * of a list that shows a given text, asserts which screen it started and builds that screen. The
 * tests cover a parent department opening its subsections, a leaf opening its detail, a profile
 * page linking to its department, the subsection list redirecting for a leaf, and an unknown id
 * closing with an error toast.
 */
package com.welmelio.guudjob.userinterface.department

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.deeplink.UserUrlRoute
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.department.detail.DepartmentDetailActivity
import com.welmelio.guudjob.userinterface.department.list.DepartmentListActivity
import com.welmelio.guudjob.userinterface.department.list.SubsectionListActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.user.detail.urlRouter.UserUrlRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A department's subsections, a department's or subsection's page with its people. */
@RunWith(RobolectricTestRunner::class)
class DepartmentTest {
    @get:Rule val host = AppHost()

    /**
     * Every given text must appear somewhere on the screen; order and position are not checked.
     */
    private fun shows(activity: Activity, vararg text: String) = host.texts(activity.window.decorView).containsAll(text.toList())

    /** Taps the row of [list] that shows [text] and returns the screen it starts. */
    private inline fun <reified T : Activity> tap(from: Activity, list: RecyclerView, text: String): T {
        // `first` throws `NoSuchElementException` when no row shows the text, which fails the test
        // at this step.
        rowsOf(list).first { text in host.texts(it) }.performClick()
        val next = host.nextScreen(from)
        // `T` is reified, so the started intent's class can be compared with the expected screen
        // type.
        assertEquals(T::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(T::class.java, next).setup().get()
    }

    /** Acme North: Kitchen (Bakery with Leo, Grill with Mia) and Hall (Zoe); its department list, from the company router. */
    private fun departments(): DepartmentListActivity {
        val company = host.backend.addCompany("Acme North")
        // Kitchen holds two subsections while Hall holds none, which is what sends the two
        // top-level rows to different screens.
        company.sections += Backend.Section("kitchen", "Kitchen", listOf(Backend.Section("bakery", "Bakery"), Backend.Section("grill", "Grill")))
        company.sections += Backend.Section("hall", "Hall")
        // Each person is placed in a leaf section: Leo in bakery, Mia in grill, Zoe in hall.
        listOf("Leo" to "bakery", "Mia" to "grill", "Zoe" to "hall").forEach { (name, section) ->
            host.backend.addProfile(host.backend.addUser(name, "Diaz", "$name@example.com", "pw"), "Cook", company).sectionId = section
        }
        host.signIn()
        val router = Robolectric.buildActivity(CompanyRouterActivity::class.java,
            CompanyRouterActivity.createIntent(RuntimeEnvironment.getApplication(), company.id)).setup().get()
        // The company has sections, so the router starts the department list.
        val list = Robolectric.buildActivity(DepartmentListActivity::class.java, host.nextScreen(router)).setup().get()
        host.settleUntil { shows(list, "Kitchen", "Hall") }
        return list
    }

    @Test fun aSubsectionShowsItsDepartmentAndOnlyItsPeople() {
        val list = departments()
        // Kitchen has subsections, so tapping it must open the subsection list rather than a
        // detail page.
        val subsections = tap<SubsectionListActivity>(list, list.findViewById(R.id.departmentsList), "Kitchen")
        host.settleUntil { shows(subsections, "Bakery", "Grill") }
        assertEquals("Kitchen", subsections.supportActionBar!!.title)
        val detail = tap<DepartmentDetailActivity>(subsections, subsections.findViewById(R.id.departmentsList), "Bakery")
        // The Bakery page shows its parent department, the company and Leo; Mia is in Grill, so
        // she must not appear.
        host.settleUntil { shows(detail, "Kitchen", "Acme North", "Leo Diaz") }
        assertTrue(!shows(detail, "Mia Diaz"))
    }

    @Test fun aDepartmentWithoutSubsectionsOpensItsPage() {
        val list = departments()
        // Hall has no subsections, so its row opens the detail page directly.
        val detail = tap<DepartmentDetailActivity>(list, list.findViewById(R.id.departmentsList), "Hall")
        host.settleUntil { shows(detail, "Hall", "Zoe Diaz") }
        assertEquals("Hall", detail.supportActionBar!!.title)
    }

    @Test fun aProfilesDepartmentOpensItsPage() {
        departments()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The profile route "zoe-diaz" goes through the URL router, which starts the profile page
        // built on the next line.
        val router = Robolectric.buildActivity(UserUrlRouterActivity::class.java, UserUrlRoute("zoe-diaz").createIntent(app)).setup().get()
        val page = Robolectric.buildActivity(UserDetailActivity::class.java, host.nextScreen(router)).setup().get()
        host.settleUntil { shows(page, "Hall") }
        // Tapping the department name on Zoe's page opens Hall's detail, identified by the
        // `departmentId` extra.
        page.findViewById<TextView>(R.id.departmentName).performClick()
        val next = host.nextScreen(page)
        assertEquals(DepartmentDetailActivity::class.java.name, next.component!!.className)
        assertEquals("hall", next.getStringExtra("departmentId"))
    }

    @Test fun theSubsectionListOfADepartmentWithoutSubsectionsGivesWayToItsPage() {
        departments()
        // Opens the subsection list directly for "hall", a department with no subsections, to
        // check that it hands over to the detail page and finishes itself.
        val subsections = Robolectric.buildActivity(SubsectionListActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            SubsectionListActivity::class.java).putExtra(SubsectionListActivity.departmentIdKey, "hall")).setup().get()
        val next = host.nextScreen(subsections)
        assertEquals(DepartmentDetailActivity::class.java.name, next.component!!.className)
        assertEquals("hall", next.getStringExtra("departmentId"))
        assertTrue(subsections.isFinishing)
    }

    @Test fun aDepartmentThatIsGoneClosesWithAnError() {
        host.signIn()
        // No section anywhere has the id "gone", so the detail cannot load it and must close,
        // showing the generic error as a toast.
        val detail = Robolectric.buildActivity(DepartmentDetailActivity::class.java,
            DepartmentDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "gone")).setup().get()
        host.settleUntil { detail.isFinishing }
        assertEquals(detail.getString(R.string.popup_text_generic_error), ShadowToast.getTextOfLatestToast())
    }
}
