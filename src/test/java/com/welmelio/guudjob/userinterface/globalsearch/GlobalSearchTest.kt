/*
 * Submits one query, "diaz", on the global search screen and waits until its own results are
 * shown, with the non-matching company gone. It then checks that there are two summaries, people
 * and companies, each with its heading before its results and its search button hidden. Last, it
 * taps the found company's row and expects the company router to start.
 */
package com.welmelio.guudjob.userinterface.globalsearch

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.viewsOf
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One query finds companies and people; a company found opens its page. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @get:Rule val host = AppHost()

    private fun findText(view: View, text: String): TextView? = viewsOf<TextView>(view).firstOrNull { it.text.toString() == text }

    @Test fun aQueryFindsCompaniesAndPeopleAndACompanyOpensItsPage() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.signIn()
        val company = host.backend.addCompany("Diaz Foods").apply { address = "Calle Mayor 1" }
        host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook", company)
        // Other Ltd does not match "diaz", so once it is absent the shown results are the query's,
        // not the earlier ones.
        host.backend.addCompany("Other Ltd").address = "Calle Sol 2"

        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        val results = search.supportFragmentManager.findFragmentById(R.id.searchResultsFragment) as SearchResultsFragment
        results.onQueryTextSubmit("diaz")
        val root = results.requireView()
        // Results shown before the query's (the device position now arrives at once) may come first: wait for the query's.
        host.settleUntil { findText(root, "Diaz Foods") != null && findText(root, "Leo Diaz") != null && findText(root, "Other Ltd") == null }
        // Each summary (people, companies) has its heading above its results, and its list no search button (none has a text).
        val summaries = viewsOf<ViewGroup>(root).filter { it.findViewById<View>(R.id.searchSummaryHeader)?.parent == it }
        assertEquals(2, summaries.size)
        // A lower child index puts the heading above its results in the summary's layout.
        summaries.forEach { assertTrue(it.indexOfChild(it.findViewById(R.id.searchSummaryHeader)) < it.indexOfChild(it.findViewById(R.id.fragmentContainer))) }
        summaries.forEach { assertEquals(View.GONE, it.findViewById<View>(R.id.searchButton).visibility) }

        // The loop climbs from the company's name up to its row, the direct child of the list, and
        // clicks that row.
        var row: View = findText(root, "Diaz Foods")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        assertEquals(CompanyRouterActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }
}
