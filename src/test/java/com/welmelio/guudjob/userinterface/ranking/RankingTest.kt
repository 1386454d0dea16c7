/*
 * Tests the raters' ranking and the job ranking, both on the user's own page and on their full
 * screens. rate writes ratings straight into backend.ratings, with the creation time moved back by
 * whole months, so a test chooses which ratings count as this month's. myAccount opens home and
 * follows its bottom navigation to the user page. rows waits for a list to reach an expected size
 * and turns each row into one string. The expected values show that the raters' ranking scores 10
 * per rating given, while the job ranking averages the ratings a profile received.
 */
package com.welmelio.guudjob.userinterface.ranking

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import backend.Rating
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.ranking.rated.PeldaNexActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.views.SectionHeaderView
import app.userranking.ActivityRankingFragment
import app.userranking.ContextRankingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID

/** The raters' rankings (this month, total) and the job ranking, from the user's own page. */
@RunWith(RobolectricTestRunner::class)
class RankingTest {
    @get:Rule val host = AppHost()

    private val backend get() = host.backend

    /**
     * Every user shares the surname Diaz and gets an e-mail built from the first name, so the rows
     * read as first name plus Diaz.
     */
    private fun user(name: String) = backend.addUser(name, "Diaz", "$name@example.com", "pw")

    /** A regular rating of [profile] by [author], given [monthsAgo] months ago. */
    private fun rate(author: Backend.User, profile: Backend.Profile, value: Int = 4, monthsAgo: Long = 0) =
        Rating(UUID.randomUUID().toString(), "regular", author.id, profile.id, profile.companyId).apply {
            // The random UUID is also the key in backend.ratings, so repeated ratings by one
            // author are kept as separate entries.
            this.value = value
            // createdAt is a UTC instant in ISO-8601 form. minusMonths(1) always lands in the
            // previous calendar month, so monthsAgo = 1 never counts as this month's.
            createdAt = ZonedDateTime.now(ZoneOffset.UTC).minusMonths(monthsAgo).toInstant().toString()
            backend.ratings[id] = this
        }

    /** "My account" from home's bottom navigation. */
    private fun myAccount(): UserDetailActivity {
        // Location permissions are granted before home starts, so home's permission checks find
        // them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mi_cuenta
        // Selecting the account item makes home start UserDetailActivity, which is built here from
        // the intent home started.
        return Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Each row of a ranking list once [count] rows are there: position, name and value, or the gap. */
    private fun rows(list: () -> RecyclerView?, count: Int): List<String> {
        // Rows are read only once the adapter holds exactly count items, since the lists fill
        // after loading.
        host.settleUntil { list()?.adapter?.itemCount == count }
        return rowsOf(list()!!).map { row ->
            listOf(R.id.rankingUserPosition, R.id.rankingUserName, R.id.rankingUserValue)
                .mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }.joinToString(" ")
                .ifEmpty { (row as TextView).text.toString() }
        }
    }

    @Test fun theRatersRankingsCountThisMonthsRatingsAndAllRatings() {
        val (ana, company) = host.employee()
        val rated = backend.addProfile(user("Zoe"), "Cook", company)
        val bea = user("Bea")
        val carl = user("Carl")
        // Bea rates twice and Ana once this month, and Carl three times last month. This month
        // therefore gives Bea 20.0 and Ana 10.0, while the total puts Carl first with 30.0.
        repeat(2) { rate(bea, rated) }
        rate(ana, rated)
        repeat(3) { rate(carl, rated, monthsAgo = 1) }

        val page = myAccount()
        assertEquals(listOf("1 Bea Diaz 20.0", "2 Ana Ruiz 10.0"), rows({ page.findViewById(R.id.userRankingList) }, 2))
        page.findViewById<View>(R.id.userRankingMore).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(RankingActivity::class.java.name, next.component!!.className)

        val ranking = Robolectric.buildActivity(RankingActivity::class.java, next).setup().get()
        // Idling the main looper lets the pager attach its tabs and fragments before they are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Ranking", ranking.title.toString())
        val tabs = ranking.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("This month", "Total"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Both tab fragments sit in the same fragment manager, so each list is found through the
        // fragment of the given type. The lambda re-reads it on every poll because the view may
        // not exist yet.
        fun listIn(type: Class<*>) = { ranking.supportFragmentManager.fragments.single { type.isInstance(it) }.view?.findViewById<RecyclerView>(R.id.userRankingList) }
        assertEquals(listOf("1 Bea Diaz 20.0", "2 Ana Ruiz 10.0"), rows(listIn(ContextRankingFragment::class.java), 2))
        // Moving the pager to its second page shows the Total list.
        ranking.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertEquals(listOf("1 Carl Diaz 30.0", "2 Bea Diaz 20.0", "3 Ana Ruiz 10.0"), rows(listIn(ActivityRankingFragment::class.java), 3))
    }

    @Test fun thePreviewShowsTheTopAGapAndTheUsersOwnPlaceAndOpensOthersPages() {
        val (ana, company) = host.employee()
        val rated = backend.addProfile(user("Zoe"), "Cook", company)
        val raters = listOf("Bea", "Carl", "Dan", "Eva", "Fer").map { user(it) }
        // Rater i gives 5 - i ratings, so Bea to Fer score 50.0 down to 10.0. Ana's single rating
        // is from last month, leaving her 0.0 this month and sixth place.
        raters.forEachIndexed { i, rater -> repeat(5 - i) { rate(rater, rated) } }
        rate(ana, rated, monthsAgo = 1)  // not this month's

        val page = myAccount()
        val list = { page.findViewById<RecyclerView>(R.id.userRankingList) }
        // The preview keeps the top three, a "…" gap row and the user's own place, five rows in
        // all, so the fourth and fifth raters are not shown.
        assertEquals(listOf("1 Bea Diaz 50.0", "2 Carl Diaz 40.0", "3 Dan Diaz 30.0", "…", "6 Ana Ruiz 0.0"), rows(list, 5))
        list().getChildAt(4).performClick()
        // Clicking the gap row starts no screen.
        assertNull(shadowOf(page).nextStartedActivity)
        list().getChildAt(0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, next.component!!.className)
        // A person's row opens UserDetailActivity with that person's id in the userId extra.
        assertEquals(raters[0].id, next.getStringExtra("userId"))
    }

    @Test fun aRankingThatCannotBeLoadedTellsSo() {
        host.signedInUser(loaded = true)
        // "gone" matches no user on the backend, so loading the ranking fails.
        val ranking = Robolectric.buildActivity(RankingActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), RankingActivity::class.java).putExtra("userId", "gone")).setup().get()
        host.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(ranking.getString(R.string.popup_text_generic_error), ShadowToast.getTextOfLatestToast())
        // After the failure the progress indicator is hidden as well as the toast being shown.
        assertEquals(View.GONE, ranking.findViewById<View>(R.id.userRankingProgress).visibility)
    }

    @Test fun theJobRankingOrdersTheSameJobInTheSameCountryByMeanRating() {
        val (ana, acme) = host.employee()
        acme.address = "Gran Via 1, Madrid, Spain"
        val bravo = backend.addCompany("Bravo").apply { address = "Rambla 2, Barcelona, Spain" }
        val paris = backend.addCompany("Chez Paul").apply { address = "Rue 3, Paris, France" }
        val rater = user("Rita")
        rate(rater, backend.addProfile(ana, "Cook", acme), 4)
        rate(rater, backend.addProfile(user("Bea"), "Cook", bravo), 5)
        // Carl's ratings of 3 and 4 average to 3.5, which puts him below Bea's single 5 and Ana's
        // single 4. The profiles in France and of another job are left out.
        backend.addProfile(user("Carl"), "Cook", acme).let { rate(rater, it, 3); rate(rater, it, 4) }
        rate(rater, backend.addProfile(user("Dan"), "Cook", paris), 5)      // another country
        rate(rater, backend.addProfile(user("Eva"), "Waiter", acme), 5)     // another job

        val page = myAccount()
        assertEquals(listOf("1 Bea Diaz 5.0", "2 Ana Ruiz 4.0", "3 Carl Diaz 3.5"), rows({ page.findViewById(R.id.job_ranking_items) }, 3))
        // The header names the job and the country of the user's company.
        assertEquals("Best Cook in Spain", page.findViewById<SectionHeaderView>(R.id.peldaNexHeader).headerTitle)
        page.findViewById<View>(R.id.job_ranking_more).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PeldaNexActivity::class.java.name, next.component!!.className)

        val full = Robolectric.buildActivity(PeldaNexActivity::class.java, next).setup().get()
        assertEquals(listOf("1 Bea Diaz 5.0", "2 Ana Ruiz 4.0", "3 Carl Diaz 3.5"), rows({ full.findViewById(R.id.job_ranking_items) }, 3))
        // The full ranking screen lists the same three rows under a title naming the same job and
        // country.
        assertEquals("Cook ranking in Spain", full.supportActionBar!!.title)
    }
}
