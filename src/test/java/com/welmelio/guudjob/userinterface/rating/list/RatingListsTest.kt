/*
 * Checks the rating and recognition sections of user pages, and the full lists behind them, using
 * data written straight into the host's backend. Each test first sets acme from host.employee(),
 * then builds colleagues, profiles, ratings and recognitions through helpers that store each item
 * as they create it. A page's sections are child fragments found by tag in the flattened fragment
 * tree. section reads their row texts once the expected number of rows is there, and openFirst
 * follows a section's see-more line to its full list, taps the top row and returns the intent that
 * tap starts. All waits go through host.settleUntil, since the lists load asynchronously.
 */
package com.welmelio.guudjob.userinterface.rating.list

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.Acknowledgement
import backend.Backend
import backend.Rating
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.guudjob.aconnect.viewsOf
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.list.performed.acknowledgements.AcknowledgementsPerformedActivity
import com.welmelio.guudjob.userinterface.rating.list.performed.ratings.RatingsPerformedActivity
import com.welmelio.guudjob.userinterface.rating.list.received.acknowledgement.ReceivedAcknowledgementsActivity
import com.welmelio.guudjob.userinterface.rating.list.received.external.RatingsReceivedActivity
import com.welmelio.guudjob.userinterface.rating.list.received.internal.InternalRatingsReceivedActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rating sections of a user's and a profile's page, their full lists, and an item opening its detail. */
@RunWith(RobolectricTestRunner::class)
class RatingListsTest {
    /**
     * JUnit rule that provides the backend and the waiting helpers; each test gets a new one.
     */
    @get:Rule val host = AppHost()

    /**
     * Assigned at the start of every test; colleague, rating and recognition read it, so it must
     * be set before any of them is called.
     */
    private lateinit var acme: Backend.Company

    /**
     * Every colleague shares the surname Diaz, gets an email built from the first name and has
     * acme as main company.
     */
    private fun colleague(name: String): Backend.User =
        host.backend.addUser(name, "Diaz", "$name@example.com", "pw").apply { mainCompanyId = acme.id }

    /**
     * Ids are the kind plus the count of ratings already stored: on an empty map a regular rating
     * gets regular-0, and an internal one added next gets internal-1, since all kinds share the
     * count. The company is the profile's, or acme for an open rating with no profile.
     */
    private fun rating(kind: String, author: Backend.User, profile: Backend.Profile?, comment: String, value: Int = 4) =
        Rating("$kind-${host.backend.ratings.size}", kind, author.id, profile?.id, profile?.companyId ?: acme.id)
            .apply { this.value = value; this.comment = comment; role = "0" }.also { host.backend.ratings[it.id] = it }

    /**
     * One recognition for any number of profiles, always with the same comment; a group name marks
     * a group recognition and stays null otherwise. Ids run ack-0, ack-1 in the order stored.
     */
    private fun recognition(author: Backend.User, vararg to: Backend.Profile, group: String? = null) =
        Acknowledgement("ack-${host.backend.acknowledgements.size}", author.id, to.map { it.id }, acme.id)
            .apply { comment = "Thanks for covering my shift"; groupName = group }.also { host.backend.acknowledgements[it.id] = it }

    /**
     * Opens the user's page from the userId extra alone.
     */
    private fun userPage(user: Backend.User): AppCompatActivity = Robolectric.buildActivity(UserDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserDetailActivity::class.java).putExtra("userId", user.id)).setup().get()

    /**
     * Depth-first list in which each fragment is followed by its children, so section fragments
     * nested inside the page's own fragments can be found by tag.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Taps the "see more" line of the page's section (a child fragment) tagged [tag], which opens its full list
     * ([screen]), and taps the first of its [count] rows; returns the screen the tap opens.
     */
    private fun openFirst(page: AppCompatActivity, tag: String, screen: Class<out Activity>, count: Int): Intent {
        // single() requires exactly one fragment with that tag in the whole tree.
        val section = fragments(page.supportFragmentManager).single { it.tag == tag }
        // The see-more line is awaited as visible before the tap; an empty section keeps it
        // hidden, as the outsider test checks.
        host.settleUntil { section.requireView().findViewById<View>(R.id.view_summary).visibility == View.VISIBLE }
        section.requireView().findViewById<View>(R.id.view_summary).performClick()
        val toList = shadowOf(page).nextStartedActivity
        assertEquals(screen.name, toList.component!!.className)
        // buildActivity needs a Class<Activity>, so screen is cast to it; every class passed here
        // is an Activity subclass.
        @Suppress("UNCHECKED_CAST") val list = Robolectric.buildActivity(screen as Class<Activity>, toList).setup().get()
        // The first row is the top of the full list.
        rows(list, count).first().performClick()
        return shadowOf(list).nextStartedActivity
    }

    /** The rows of a list screen once it shows [count] of them. */
    private fun rows(screen: Activity, count: Int): List<View> =
        rows(viewsOf<RecyclerView>(screen.findViewById(R.id.ratings)).single(), count)

    /** The texts of the rows of the page's section tagged [tag], once it shows [count] of them. */
    private fun section(page: AppCompatActivity, tag: String, count: Int): List<String> =
        rows(fragments(page.supportFragmentManager).single { it.tag == tag }.requireView().findViewById<RecyclerView>(R.id.view_ratings), count)
            .flatMap { host.texts(it) }

    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Waits until the adapter holds exactly count items, so a list holding more than expected
        // never passes; rowsOf then returns the row views.
        host.settleUntil { list.adapter?.itemCount == count }
        return rowsOf(list)
    }

    @Test fun aProfilePageShowsWhatItReceivedAndItsFullListOpensARating() {
        val (_, company) = host.employee()
        acme = company
        val leo = colleague("Leo")
        val cook = host.backend.addProfile(leo, "Cook", acme)
        val mia = colleague("Mia")
        // Three regular ratings valued 4, 4 and 5 average 13 / 3 = 4.333…, shown to the hundredth
        // as 4.33 in the page texts checked below.
        rating("regular", mia, cook, "Quick and friendly service")
        rating("regular", mia, cook, "Good coffee")
        val latest = rating("regular", mia, cook, "Even faster at lunch time", value = 5)
        val internal = rating("internal", mia, cook, "Always helps the team")
        val ack = recognition(mia, cook)

        val page = userPage(leo)
        // Each section lists what the profile received, newest first, each given moments ago; its progress is the
        // average of its ratings, to the hundredth.
        val external = section(page, "gardeVo", 3)
        // Filtering keeps two of the three comments, so this checks that the newest comes before
        // the oldest while the middle one is ignored.
        assertEquals(listOf("Even faster at lunch time", "Quick and friendly service"), external.filter { it.endsWith("time") || it.endsWith("service") })
        // Each of the three rows shows a relative time ending in " ago"; the section's texts are
        // printed on failure.
        assertEquals(external.toString(), 3, external.count { it.endsWith(" ago") })
        assertTrue("Always helps the team" in section(page, "internalGardeVo", 1))
        assertTrue("Thanks for covering my shift" in section(page, "receivedAcknowledgements", 1))
        assertTrue(host.texts(page.window.decorView).containsAll(listOf("External ratings: 4.33 / 5", "Acknowledgements received (1)", "4.33/5")))

        // Each section's "see more" opens its full list, whose newest item opens its detail.
        listOf(Triple("gardeVo", RatingsReceivedActivity::class.java, RegularRatingDetailActivity::class.java to latest.id),
            Triple("internalGardeVo", InternalRatingsReceivedActivity::class.java, InternalRatingDetailActivity::class.java to internal.id),
            Triple("receivedAcknowledgements", ReceivedAcknowledgementsActivity::class.java, AcknowledgementDetailActivity::class.java to ack.id),
        ).forEach { (tag, screen, detail) ->
            val next = openFirst(page, tag, screen, if (tag == "gardeVo") 3 else 1)
            // The top row of each full list is its newest item, and that item's detail receives
            // its id in destinationParam.
            assertEquals(listOf(detail.first.name, detail.second), listOf(next.component!!.className, next.getStringExtra("destinationParam")))
        }
    }

    @Test fun aUserPageShowsWhatTheyGaveAndTheFullListsOpenEachKind() {
        val (me, company) = host.employee()
        acme = company
        val leo = colleague("Leo")
        val cook = host.backend.addProfile(leo, "Cook", acme)
        val waiter = host.backend.addProfile(colleague("Mia"), "Waiter", acme)
        rating("regular", me, cook, "Quick and friendly service")
        val open = rating("open", me, null, "Lovely terrace").apply { ratedUserName = "Sam" }
        // Two profiles and a group name make this a group recognition.
        val group = recognition(me, cook, waiter, group = "Kitchen team")

        // "My account" in home's bottom navigation opens the user's own page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the account item makes home start the user's page; that started intent is then
        // built as the page.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottom_menu_mi_cuenta
        val page = Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Regular and open ratings given both appear in the sent ratings section.
        assertTrue(section(page, "sentRatings", 2).containsAll(listOf("Quick and friendly service", "Lovely terrace")))
        assertTrue("Thanks for covering my shift" in section(page, "sentAcknowledgements", 1))
        // Each of the two ratings given earns 10 points.
        host.settleUntil { "20 points" in host.texts(page.window.decorView) }

        // The open rating was stored last and so tops the list; its detail takes the id under
        // ratingId rather than destinationParam.
        val openDetail = openFirst(page, "sentRatings", RatingsPerformedActivity::class.java, 2)
        assertEquals(OpenRatingDetailActivity::class.java.name, openDetail.component!!.className)
        assertEquals(open.id, openDetail.getStringExtra("ratingId"))

        val ackDetail = openFirst(page, "sentAcknowledgements", AcknowledgementsPerformedActivity::class.java, 1)
        assertEquals(AcknowledgementDetailActivity::class.java.name, ackDetail.component!!.className)
        // The group recognition's detail gets both its id and the group flag.
        assertEquals(listOf(group.id, true), listOf(ackDetail.getStringExtra("destinationParam"), ackDetail.getBooleanExtra("group_acknowledgement", false)))
    }

    @Test fun aLongListLoadsItsNextPageAtItsEnd() {
        val (_, company) = host.employee()
        acme = company
        val cook = host.backend.addProfile(colleague("Leo"), "Cook", acme)
        val mia = colleague("Mia")
        // 25 items span two pages: 20 on the first load and the remaining 5 after scrolling.
        repeat(25) { rating("regular", mia, cook, "Visit number $it") }
        val list = Robolectric.buildActivity(RatingsReceivedActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            RatingsReceivedActivity::class.java).putExtra("profileId", cook.id)).setup().get()
        rows(list, 20)  // the first page
        // Scrolls far beyond the rows' total height, so the end of the list is reached.
        viewsOf<RecyclerView>(list.findViewById(R.id.ratings)).single().scrollBy(0, 100_000)
        rows(list, 25)
    }

    @Test fun anOutsiderSeesNoInternalSectionsAndAnEmptySectionOffersNoFullList() {
        val (_, company) = host.employee()
        acme = company
        val sam = host.backend.addUser("Sam", "Lee", "sam@example.com", "pw")  // works elsewhere
        // His only profile belongs to a new company; the internal rating on it exists but must not
        // be listed.
        val cook = host.backend.addProfile(sam, "Cook", host.backend.addCompany("Other"))
        rating("internal", colleague("Mia"), cook, "Always helps the team")
        val page = userPage(sam)
        // The external section counts as loaded once its error view is visible; with no received
        // ratings it shows its empty state there.
        host.settleUntil { fragments(page.supportFragmentManager).any { it.tag == "gardeVo" && it.view?.findViewById<View>(R.id.view_error)?.visibility == View.VISIBLE } }
        val tags = fragments(page.supportFragmentManager).map { it.tag }
        // Neither the internal section nor the received acknowledgements section is added to an
        // outsider's page.
        assertTrue("internalGardeVo" !in tags && "receivedAcknowledgements" !in tags)
        val section = fragments(page.supportFragmentManager).single { it.tag == "gardeVo" }.requireView()
        // An empty section hides its see-more line, so no full list can be opened from it.
        assertEquals(View.GONE, section.findViewById<View>(R.id.view_summary).visibility)
        assertEquals(page.getString(R.string.no_received_ratings_title), section.findViewById<android.widget.TextView>(R.id.emptyTitle).text.toString())
    }
}
