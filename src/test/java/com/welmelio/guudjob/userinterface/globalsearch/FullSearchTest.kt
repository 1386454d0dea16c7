/*
 * Covers the "see all" path from `GlobalSearchActivity` to the full company and people searches.
 * `seeAll` stages three people in three companies, submits "diaz", taps the see-all text of the
 * summary fragment of type F, checks that the query is passed on as `initialQuery` and builds
 * whatever screen was started. `tapResult` gives that screen a fixed size, checks which names are
 * present and which are absent, clicks the row holding the first expected name and returns the
 * started class. The last test opens the full people search with no query and then with a query
 * that matches nobody.
 */
package com.welmelio.guudjob.userinterface.globalsearch

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.company.search.CompanySearchFragment
import app.ui.usersearch.UserSearchFragment
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.viewsOf
import com.welmelio.guudjob.userinterface.company.router.CompanyRouterActivity
import com.welmelio.guudjob.userinterface.globalsearch.company.global.CompanyFullSearchActivity
import com.welmelio.guudjob.userinterface.globalsearch.user.global.UserFullSearchActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import fullsearch.FullSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Full company search, full people search: "see all" from the search screen, each result opening its page. */
@RunWith(RobolectricTestRunner::class)
class FullSearchTest {
    @get:Rule val host = AppHost()

    /**
     * The text must match in full; the first such view in the order `viewsOf` gives is returned.
     */
    private fun findText(view: View, text: String): TextView? = viewsOf<TextView>(view).firstOrNull { it.text.toString() == text }

    /** Signs in, adds two matches and one other, searches "diaz" and taps "see all" of the summary [F]; the screen it opens. */
    private inline fun <reified F : Fragment> seeAll(): AppCompatActivity {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.signIn()
        // "diaz" matches Leo and Eva by last name and Diaz Foods and Diaz Bar by name; Max Ford
        // and Other Ltd match nothing.
        host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook", host.backend.addCompany("Diaz Foods"))
        host.backend.addProfile(host.backend.addUser("Eva", "Diaz", "eva@example.com", "pw"), "Chef", host.backend.addCompany("Diaz Bar"))
        host.backend.addProfile(host.backend.addUser("Max", "Ford", "max@example.com", "pw"), "Chef", host.backend.addCompany("Other Ltd"))
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        val results = search.supportFragmentManager.findFragmentById(R.id.searchResultsFragment) as SearchResultsFragment
        host.settleUntil { results.childFragmentManager.fragments.filterIsInstance<F>().isNotEmpty() }  // the summaries are shown
        // The query is submitted only after the summary of type F exists, so that the summary
        // receives it.
        results.onQueryTextSubmit("diaz")
        // The test waits for one person and one company from the query, so both kinds of summary
        // hold its results before the tap.
        host.settleUntil { findText(results.requireView(), "Leo Diaz") != null && findText(results.requireView(), "Diaz Bar") != null }
        // `single` requires exactly one child fragment of type F.
        results.childFragmentManager.fragments.filterIsInstance<F>().single().requireView()
            .findViewById<View>(R.id.searchSummaryText).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals("diaz", next.getStringExtra("initialQuery"))
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<AppCompatActivity>, next).setup().get()
    }

    /** Waits for [shown] and none of [hidden], then taps the first shown row; the screen that it opens. */
    private fun tapResult(full: AppCompatActivity, shown: List<String>, hidden: String): String {
        val root = full.window.decorView
        host.settleUntil { findText(root, shown[0]) != null }
        // Gives the whole window an exact 1080 by 4000 pixel size and lays it out, so the list has
        // room for every expected row before they are looked up and `isShown` is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        // The expected text is the assertion message, so a failure names the missing result.
        shown.forEach { assertNotNull(it, findText(root, it)) }
        assertEquals(null, findText(root, hidden))
        assertEquals(false, root.findViewById<View>(R.id.searchButton).isShown)  // the list gives it no text
        // The loop climbs from the matched text to the list's direct child, which is the row that
        // takes the click.
        var row: View = findText(root, shown[0])!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        return shadowOf(full).nextStartedActivity.component!!.className
    }

    @Test fun seeAllCompaniesListsThemAndOneOpensItsPage() {
        val full = seeAll<CompanySearchFragment>()
        assertTrue(full is CompanyFullSearchActivity)
        // "Diaz Bar" is the row tapped, and it must open the company router.
        assertEquals(CompanyRouterActivity::class.java.name, tapResult(full, listOf("Diaz Bar", "Diaz Foods"), "Other Ltd"))
    }

    @Test fun seeAllPeopleListsThemAndOneOpensTheirPage() {
        val full = seeAll<UserSearchFragment>()
        assertTrue(full is UserFullSearchActivity)
        // "Eva Diaz" is the row tapped, and it must open that person's detail screen.
        assertEquals(UserDetailActivity::class.java.name, tapResult(full, listOf("Eva Diaz", "Leo Diaz"), "Max Ford"))
    }

    @Test fun noQueryListsEveryoneAndAQueryThatFindsNobodyShowsTheEmptyText() {
        host.signIn()
        host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook")
        host.backend.addProfile(host.backend.addUser("Max", "Ford", "max@example.com", "pw"), "Chef")
        val full = Robolectric.buildActivity(UserFullSearchActivity::class.java,
            UserFullSearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val root = full.window.decorView
        // With no query, both people are listed, even though only one name has "diaz" in it.
        host.settleUntil { root.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        (full.supportFragmentManager.findFragmentByTag("fullSearchFragment") as FullSearchFragment<*>).onQueryTextSubmit("zzz")
        host.settleUntil { root.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(full.getString(R.string.user_list_no_results_message), root.findViewById<TextView>(R.id.emptyTextView).text.toString())
    }
}
