/*
 * Builds companies in the backend and goes through `CompanyRouterActivity`, which picks the next
 * screen from the company's data. A company with no sections leads to its detail screen, and one
 * with sections leads to the department list. `route` signs in, sets up the router for the
 * company's id and returns the intent it started. Each test then builds that screen from the
 * returned intent. The detail shows either a rate button followed by employee rows, or the
 * company's open ratings, newest first, when `showsProfiles` is off.
 */
package com.welmelio.guudjob.userinterface.company

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import backend.Backend
import backend.Rating
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.department.list.DepartmentListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The company router, the company detail with its employees, the department list. */
@RunWith(RobolectricTestRunner::class)
class CompanyTest {
    @get:Rule val host = AppHost()

    /**
     * Callers stage the company's profiles, sections or ratings before calling this, because the
     * router is set up here and reads the company as it is at that point.
     */
    private fun route(company: Backend.Company): Intent {
        host.signIn()
        val router = Robolectric.buildActivity(CompanyRouterActivity::class.java,
            CompanyRouterActivity.createIntent(RuntimeEnvironment.getApplication(), company.id)).setup().get()
        return host.nextScreen(router)
    }

    @Test fun aCompanyWithoutSectionsShowsItsDetailAndEmployees() {
        val company = host.backend.addCompany("Acme North")
        listOf("Leo", "Mia").forEach { name ->
            host.backend.addProfile(host.backend.addUser(name, "Diaz", "$name@example.com", "pw"), "Cook", company)
        }
        // This company has no sections, so the router is expected to start the company detail.
        val next = route(company)
        assertEquals(CompanyDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(CompanyDetailActivity::class.java, next).setup().get()
        // The rate-the-company button, then one row per employee.
        host.settleUntil { detail.findViewById<RecyclerView>(R.id.fragment_company_profile_search_recycler_view)?.adapter?.itemCount == 3 }
        // The action bar takes the company's name as its title.
        assertEquals("Acme North", detail.supportActionBar!!.title)
        // The rate button carries its label; the employee rows have no button.
        val buttons = rowsOf(detail.findViewById(R.id.fragment_company_profile_search_recycler_view))
            .mapNotNull { it.findViewById<Button>(R.id.itemProfileSearchRateButton) }
        // `mapNotNull` drops the rows that lack the button id, so exactly one button must remain,
        // and it must carry the footer label.
        assertEquals(listOf(detail.getString(R.string.company_profile_search_footer_text)), buttons.map { it.text.toString() })
    }

    @Test fun aCompanyWithoutProfilesListsItsOpenRatingsAndOneOpensItsDetail() {
        // Turning `showsProfiles` off makes the detail list the company's open ratings instead of
        // its employees.
        val company = host.backend.addCompany("Acme North").apply { showsProfiles = false }
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        // This makes two open ratings with ids "open-Lovely terrace" and "open-Slow service". They
        // have no profile, only the company id, so they rate the company itself.
        val ratings = listOf("Lovely terrace", "Slow service").map { comment ->
            Rating("open-$comment", "open", leo.id, null, company.id).apply { this.comment = comment; value = 4; ratedUserName = "Sam" }
                .also { host.backend.ratings[it.id] = it }
        }
        val detail = Robolectric.buildActivity(CompanyDetailActivity::class.java, route(company)).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.companyQuadaLorRecyclerView)
        host.settleUntil { list.adapter?.itemCount == 2 }
        val newest = rowsOf(list)[0]
        // "Slow service" was added second, so it counts as the newer of the two and must come
        // first.
        assertEquals("Slow service", newest.findViewById<TextView>(R.id.companyOpenRatingComment).text.toString())  // newest first
        newest.performClick()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(OpenRatingDetailActivity::class.java.name, next.component!!.className)
        // The tapped row passes `ratings[1].id`, "open-Slow service", in the `ratingId` extra.
        assertEquals(ratings[1].id, next.getStringExtra("ratingId"))
    }

    @Test fun aCompanyWithSectionsListsThem() {
        val company = host.backend.addCompany("Acme North")
        // With any sections present, the router starts the department list, and it shows one row
        // for each section.
        company.sections += Backend.Section("s1", "Kitchen")
        company.sections += Backend.Section("s2", "Hall")
        val next = route(company)
        assertEquals(DepartmentListActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(DepartmentListActivity::class.java, next).setup().get()
        host.settleUntil { list.findViewById<RecyclerView>(R.id.departmentsList).adapter!!.itemCount == 2 }
    }
}
