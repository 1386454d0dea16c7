/*
 * Robolectric tests that seed the AppHost rule's in-memory backend with a company, its home
 * configuration and content, start HomeActivity, and check which fragment the home fragment places
 * under the "timeline" tag and what its lists show and open. Every test calls employee first,
 * because it fills the shared me and company fields that colleague, recognise and the assertions
 * read afterwards. Then openHome builds the activity, settleUntil polls until asynchronous loading
 * reaches the asserted state, and tab and rows find the views. Clicks are checked through the next
 * intent recorded by the activity's shadow, and several tests end by asserting that no toast was
 * shown.
 */
package com.welmelio.guudjob.userinterface.home

import android.Manifest
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.fragments.CommunicationTimelineFragment
import app.fragments.FeedbackTimelineFragment
import app.fragments.PendingFeedbackFragment
import app.fragments.PushSurveysFragment
import app.fragments.RecognitionsListFragment
import app.fragments.RecognitionsTimelineFragment
import app.fragments.TrainingsOnboardingsFragment
import app.home.tabs.HomeTabsFragment
import app.timeline.company.CompanyTimelineFragment
import app.timeline.global.GlobalTimelineFragment
import backend.Acknowledgement
import backend.Backend
import backend.IdeaStore
import backend.addRoom
import backend.addTraining
import backend.Rating
import backend.Reason
import backend.addSurvey
import backend.profilesOf
import backend.surveys
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.rowsOf
import com.guudjob.aconnect.startFromUserPage
import com.guudjob.aconnect.viewsOf
import com.welmelio.guudjob.android.utils.WebViewActivity
import com.welmelio.guudjob.userinterface.actions.ActionsActivity
import com.welmelio.guudjob.userinterface.agileFeedback.AgileFeedbackToDoListActivity
import com.welmelio.guudjob.userinterface.globalsearch.SearchResultsFragment
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.onboarding.TrainingActivity
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import com.welmelio.guudjob.userinterface.rating.push.PushSurveyActivity
import com.welmelio.guudjob.userinterface.user.detail.container.UserDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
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
import org.robolectric.shadows.ShadowToast

/** The home tabs that the company's home configuration orders, and what each lists. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own AppHost and backend.
     */
    @get:Rule val host = AppHost()

    /**
     * A getter, so every use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by employee; reading me or company before employee runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var me: Backend.User
    private lateinit var company: Backend.Company

    /** A company with a value to recognise, and the signed-in user working there. */
    private fun employee(configure: Backend.Company.() -> Unit = {}): Backend.User {
        // Both location permissions are granted to the application before any activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Reason "r1" is the one recognise and the group recognition refer to by reasonId; the
        // "recognition" key is added to the products map with an empty value.
        company = host.backend.addCompany("Acme").apply { reasons += Reason("r1", "Teamwork"); products["recognition"] = "" }
        // Runs after the defaults above, so a test can set flags and add or overwrite products and
        // reasons.
        company.configure()
        // Signed in with loaded = true and tied to the company, so recognise's default companyId
        // is this company.
        me = host.signedInUser(loaded = true).apply { mainCompanyId = company.id }
        return me
    }

    /** A colleague of [company] with a profile there. */
    private fun colleague(name: String) =
        host.backend.addProfile(host.backend.addUser(name, "Diaz", "$name@example.com", "pw"), "Cook", company)

    /** A recognition of [profile] by [author], kept as the app's recognition form keeps it. */
    private fun recognise(author: Backend.User, profile: Backend.Profile, comment: String, private: Boolean = false,
                          companyId: String? = author.mainCompanyId) =
        Acknowledgement("a-$comment", author.id, listOf(profile.id), companyId).apply {
            // Role 0 and the privacy flag are set as the recognition form sets them.
            reasonId = "r1"; this.comment = comment; role = 0; isPrivate = private
            // Stored under its id "a-" plus the comment, so two recognitions with the same comment
            // replace each other.
            host.backend.acknowledgements[id] = this
        }

    /**
     * setup drives the activity through create, start and resume before it is returned.
     */
    private fun openHome() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Two lookups: "homeFragment" in the activity, then "timeline" in its child manager. The
     * result is null until the home fragment has attached a timeline, and the !! throws if the
     * home fragment itself is missing.
     */
    private fun tab(home: HomeActivity): Fragment? =
        home.supportFragmentManager.findFragmentByTag("homeFragment")!!.childFragmentManager.findFragmentByTag("timeline")

    /** The list of [fragment] once it shows [count] rows. */
    private fun rows(fragment: Fragment, listId: Int, count: Int): RecyclerView {
        // A lambda, so each poll finds the list again and sees a view that was replaced meanwhile.
        val list = { fragment.requireView().findViewById<RecyclerView>(listId) }
        // Besides the adapter count, at least one laid-out child is required unless 0 rows are
        // expected, so the caller's getChildAt(0) is not null.
        host.settleUntil { list().adapter?.itemCount == count && (count == 0 || list().childCount > 0) }
        return list()
    }

    /**
     * With both timelines switched on, home shows HomeTabsFragment holding two child pages instead
     * of a single timeline.
     */
    @Test fun aRecognitionShowsOnTheCompanyTabAndOpensItsDetail() {
        employee { showCompanyTimeline = true; showGeneralTimeline = true }
        recognise(me, colleague("Leo"), "Always there when the kitchen is busy")
        val home = openHome()
        host.settleUntil { tab(home) is HomeTabsFragment && tab(home)!!.childFragmentManager.fragments.size == 2 }
        // The key is false for the company timeline and true for the rest, and false sorts first,
        // so the company page is first whatever order the fragment manager keeps.
        val (companyTab, globalTab) = tab(home)!!.childFragmentManager.fragments.sortedBy { it !is CompanyTimelineFragment }
        assertEquals(GlobalTimelineFragment::class.java, globalTab.javaClass)
        // The pager's title strip names this page and the next.
        val titles = listOf(R.string.home_tab_title_company_timeline, R.string.home_tab_title_global_timeline).map { app.getString(it) }
        assertTrue(host.texts(tab(home)!!.requireView()).containsAll(titles))

        // One row, the recognition of Leo; clicking its root view must start the recognition
        // detail.
        val list = rows(companyTab, R.id.timelineList, 1)
        list.getChildAt(0).findViewById<View>(R.id.root).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(AcknowledgementDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the recognition id, "a-" plus its comment, as destinationParam.
        assertEquals("a-Always there when the kitchen is busy", detail.getStringExtra("destinationParam"))
        // A recognition is internal to its company: the global tab has nothing to show.
        host.settleUntil { globalTab.requireView().findViewById<View>(R.id.timelineEmpty).visibility == View.VISIBLE }
        // Null means no toast was shown while the tabs loaded.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /**
     * employee() with no flags set, so home shows GlobalTimelineFragment directly rather than
     * tabs.
     */
    @Test fun aPublicRatingShowsOnTheGlobalTimelineAndAPrivateOneDoesNot() {
        employee()
        val leo = colleague("Leo")
        // Eva has no profile in the company; only Leo, the rated one, does.
        val author = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw")
        listOf("Quick and kind" to false, "Only for Leo" to true).forEach { (comment, private) ->
            // Kept as the rating form keeps a regular rating.
            Rating("r-$comment", "regular", author.id, leo.id, company.id).apply {
                value = 5; this.comment = comment; isPrivate = private
                host.backend.ratings[id] = this
            }
        }
        val home = openHome()
        host.settleUntil { tab(home) is GlobalTimelineFragment }
        // Two ratings are stored, the public one and the private one, and the list must settle at
        // exactly one row.
        rows(tab(home)!!, R.id.timelineList, 1)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun theCompanyTimelineShowsPrivateOnesOnlyToThoseInvolvedAndPagesOnScroll() {
        employee { showCompanyTimeline = true }
        val leo = colleague("Leo")
        // Leo's user account; giving it the company makes recognise default to this company for
        // his recognitions.
        val other = host.backend.users.getValue(leo.userId).apply { mainCompanyId = company.id }
        // Private, and between Leo and Eva: the user is neither author nor recipient.
        recognise(other, colleague("Eva"), "private between them", private = true)
        // Private, but its recipient is a new profile of the user in the company.
        recognise(other, host.backend.addProfile(me, "Chef", company), "private to me", private = true)
        // Written by the user, but stored with the id of a second company.
        recognise(me, leo, "at another company", companyId = host.backend.addCompany("Other").id)
        // Twenty public recognitions of Leo, "public 0" to "public 19".
        repeat(20) { recognise(other, leo, "public $it") }

        // 21 of the 23 are the user's to see: a first page of 20, then the last one once scrolled to the end.
        val home = openHome()
        host.settleUntil { tab(home) is CompanyTimelineFragment }
        // Position 19 is the last row of the first page; scrolling there makes the list load the
        // next page.
        rows(tab(home)!!, R.id.timelineList, 20).scrollToPosition(19)
        // The second page adds only the one remaining visible recognition.
        rows(tab(home)!!, R.id.timelineList, 21)
    }

    @Test fun theCommunicationHomeViewListsTheCompanysRoomsAndIdeas() {
        // homeView "communication" makes home show CommunicationTimelineFragment.
        employee { homeView = "communication" }
        host.backend.addRoom(company, "Kitchen")
        // The third argument "official_room" makes this room the company's default room.
        val official = host.backend.addRoom(company, "Announcements", "official_room")
        // With no room asked for, the tab shows the company's default (official) room's ideas.
        host.backend.ideaStore.ideas += IdeaStore.Idea("i1", official.id, me.id, "Monday lunch", "Lunch together on Mondays")
        val home = openHome()
        host.settleUntil { tab(home) is CommunicationTimelineFragment }
        // Both rooms of the company are listed.
        rows(tab(home)!!, R.id.rooms, 2)
        // Only the one idea, which belongs to the official room, is listed.
        rows(tab(home)!!, R.id.timeline, 1)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun theOnboardingHomeViewListsItsTrainingsAndOpensOne() {
        // homeView "onboarding" makes home show TrainingsOnboardingsFragment, which holds its list
        // in a child fragment.
        employee { homeView = "onboarding" }
        host.backend.addTraining(company, "Welcome", 1)
        host.backend.addTraining(company, "Spreadsheets", 2)
        val home = openHome()
        // Waits for the child fragment as well, since its list is only reachable through it.
        host.settleUntil { tab(home) is TrainingsOnboardingsFragment && tab(home)!!.childFragmentManager.fragments.isNotEmpty() }
        val onboarding = tab(home)!!.childFragmentManager.fragments.first()
        // The first child fragment's list must settle at exactly one row after two trainings were
        // added.
        val list = rows(onboarding, R.id.list, 1)
        list.getChildAt(0).performClick()
        assertEquals(TrainingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test fun thePushSurveysHomeViewListsTheOnesLeftToAnswerAndOpensOne() {
        // homeView "available_push_surveys" makes home show PushSurveysFragment.
        employee { homeView = "available_push_surveys" }
        val answered = host.backend.addSurvey("Canteen", company, listOf(listOf("Food?" to listOf())), push = true)
        // create = true makes a response for the user; marking it finished counts the survey as
        // answered, and the !! fails if no response is returned.
        host.backend.surveys.response(answered, me.id, null, null, create = true)!!.finished = true
        val open = host.backend.addSurvey("Parking", company, listOf(listOf("Spots?" to listOf())), push = true)

        val home = openHome()
        host.settleUntil { tab(home) is PushSurveysFragment }
        // Only the Parking survey, still unanswered, is listed, and its row is clicked.
        rows(tab(home)!!, R.id.recyclerView, 1).getChildAt(0).performClick()
        val survey = shadowOf(home).nextStartedActivity
        assertEquals(PushSurveyActivity::class.java.name, survey.component!!.className)
        // The survey screen gets the open survey's id and the id of its first block, not the
        // answered one's.
        assertEquals(open.id to open.blocks.first().id, survey.getStringExtra("surveyId") to survey.getStringExtra("firstBlockId"))
    }

    @Test fun theActionsMenuOpensFeedbackWithWhatWasSentAndReceived() {
        // Adds the performance_evaluation product, which puts the performance item on the actions
        // screen.
        employee { products["performance_evaluation"] = "" }
        val leo = colleague("Leo")
        val mine = host.backend.addProfile(me, "Chef", company)
        // selfEvaluation lets the user be evaluated about themselves as well as colleagues.
        val survey = host.backend.addSurvey("Quarterly", company, listOf(listOf("Goals met?" to listOf()))).apply { selfEvaluation = true }
        // The survey must have a current period, or the !! throws; both responses use its id.
        val period = survey.currentPeriod()!!.id
        // The user's unfinished response about Leo: the sent draft.
        host.backend.surveys.response(survey, me.id, leo.id, period, create = true)
        // Leo's finished response about the user's profile: the received result.
        host.backend.surveys.response(survey, leo.userId, mine.id, period, create = true)!!.finished = true

        // The controller is kept so the actions screen's intent can later be delivered to this
        // same HomeActivity.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        host.settleUntil { tab(controller.get()) != null }
        val actions = Robolectric.buildActivity(ActionsActivity::class.java).setup().get()
        actions.findViewById<View>(R.id.performanceEvaluationItem).performClick()
        // newIntent hands the intent started by the performance item to the running home instead
        // of building a new one.
        controller.newIntent(shadowOf(actions).nextStartedActivity)
        val home = controller.get()
        // The feedback timeline holds at least two child pages once its first pages are attached.
        host.settleUntil { tab(home) is FeedbackTimelineFragment && tab(home)!!.childFragmentManager.fragments.size >= 2 }
        // Destructuring takes the first two child fragments in the manager's order: sent, then
        // received.
        val (sent, received) = tab(home)!!.childFragmentManager.fragments
        // A finished response received opens its e-mail preview in the app's web view: the survey, who was evaluated, the result.
        rows(received, R.id.recyclerView, 1).getChildAt(0).performClick()
        // The web view screen is built from the intent the received row started.
        val preview = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The page at the URL the web view last loaded is fetched and read as text.
        val page = java.net.URL(shadowOf(preview.findViewById<WebView>(R.id.web_view)).lastLoadedUrl).readText()
        // The page text is the failure message, so a failing run prints what the preview showed.
        assertTrue(page, listOf("Quarterly", "${me.name} ${me.surname}", "Result: 0% (target 80%)").all { it in page })
        // The user's own draft opens the survey again, for the same colleague and period.
        rows(sent, R.id.recyclerView, 1).getChildAt(0).findViewById<View>(R.id.imgRedo).performClick()
        val reopened = shadowOf(home).nextStartedActivity
        assertEquals(PerformanceSurveyActivity::class.java.name, reopened.component!!.className)
        // The pending tab offers the survey while colleagues are left to evaluate, and opens their list; the user's own
        // evaluation, first, opens the survey about their first profile.
        home.findViewById<ViewPager>(R.id.viewPager2).currentItem = 3
        host.settleUntil { tab(home)!!.childFragmentManager.fragments.any { it is PendingFeedbackFragment } }
        // The pending list settles at two rows: the user's own evaluation and the colleagues still
        // to evaluate.
        val pending = rows(tab(home)!!.childFragmentManager.fragments.first { it is PendingFeedbackFragment }, R.id.recyclerView, 2)
        assertEquals(listOf(R.string.performance_survey_evaluate_yourself, R.string.performance_survey_evaluate_colleagues).map { app.getString(it) },
            (0..1).map { pending.getChildAt(it).findViewById<TextView>(R.id.respondButton).text.toString() })
        // The second row opens the to-do list of colleagues.
        pending.getChildAt(1).findViewById<View>(R.id.respondButton).performClick()
        assertEquals(AgileFeedbackToDoListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // The first row opens the survey directly.
        pending.getChildAt(0).findViewById<View>(R.id.respondButton).performClick()
        val self = shadowOf(home).nextStartedActivity
        assertEquals(PerformanceSurveyActivity::class.java.name, self.component!!.className)
        // The survey is about the first of the user's profiles.
        assertEquals(host.backend.profilesOf(me).first().id, self.getStringExtra("profileId"))
        // Leo, found by name from the tab's search bar, is evaluated from his result (the people search in feedback mode).
        val homeFragment = home.supportFragmentManager.findFragmentByTag("homeFragment")!!
        // single fails unless the home fragment holds exactly one search results fragment.
        val results = homeFragment.childFragmentManager.fragments.single { it is SearchResultsFragment }
        val searchBar = homeFragment.childFragmentManager.findFragmentById(R.id.searchFragment)!!.requireView().findViewById<SearchView>(R.id.searchView)
        searchBar.isIconified = false  // tapped: the field opens, focused
        // The user search fragment must exist before the query is submitted, or its results have
        // nowhere to show.
        host.settleUntil { results.childFragmentManager.findFragmentByTag("userSearchFragment") != null }
        // true submits the query as well as setting it.
        searchBar.setQuery("Leo", true)
        host.settleUntil { "Leo Diaz" in host.texts(results.requireView()) }
        // The results view must contain exactly one RecyclerView, and exactly one of its rows may
        // show "Leo Diaz".
        rowsOf(viewsOf<RecyclerView>(results.childFragmentManager.findFragmentByTag("userSearchFragment")!!.requireView()).single())
            .single { "Leo Diaz" in host.texts(it) }.performClick()
        // The user detail screen is built from the search row's intent; found is the intent
        // host.nextScreen returns for it.
        val found = host.nextScreen(Robolectric.buildActivity(UserDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get())
        // The survey is opened for Leo's profile id.
        assertEquals(PerformanceSurveyActivity::class.java.name to leo.id, found.component!!.className to found.getStringExtra("profileId"))
        // Leo, still to evaluate, is evaluated from his page too (its performance action).
        val fromPage = host.startFromUserPage(leo.userId, R.string.user_detail_header_performance)
        assertEquals(PerformanceSurveyActivity::class.java.name to leo.id, fromPage.component!!.className to fromPage.getStringExtra("profileId"))
    }

    @Test fun theRecognitionHomeViewListsTheCompanysRecognitionsAndNoClientRatingsYet() {
        // With reviews among its products the side menu keeps the clients tab, whenever its products arrive.
        employee { homeView = "recognition"; products["review"] = "" }
        val leo = colleague("Leo")
        recognise(me, leo, "Thanks for covering my shift")
        // Later, a private group recognition by Leo, whose second member is the user.
        Acknowledgement("g1", leo.userId, listOf(colleague("Mia").id, host.backend.addProfile(me, "Chef", company).id), company.id).apply {
            groupName = "Kitchen team"; reasonId = "r1"; comment = "Best service of the year"; isPrivate = true
            host.backend.acknowledgements[id] = this
        }
        val home = openHome()
        // The recognition timeline holds two child pages once both are attached.
        host.settleUntil { tab(home) is RecognitionsTimelineFragment && tab(home)!!.childFragmentManager.fragments.size == 2 }
        // RecognitionsListFragment sorts first as partners; the other page is the clients one.
        val (partners, clients) = tab(home)!!.childFragmentManager.fragments.sortedBy { it !is RecognitionsListFragment }
        // The partners list must settle at two rows, destructured in shown order with the group
        // row first.
        val (groupRow, row) = rowsOf(rows(partners, R.id.rv_internalRecognitionsList, 2))
        // The group shows as the group, and opens as one.
        assertTrue(host.texts(groupRow).any { it.startsWith("Kitchen team was acknowledged") })
        groupRow.performClick()
        val group = shadowOf(home).nextStartedActivity
        // The group detail gets the id "g1" and the group_acknowledgement flag set to true.
        assertEquals(listOf("g1", true), listOf(group.getStringExtra("destinationParam"), group.getBooleanExtra("group_acknowledgement", false)))
        row.performClick()
        assertEquals("a-Thanks for covering my shift", shadowOf(home).nextStartedActivity.getStringExtra("destinationParam"))
        // The clients list must settle at zero rows; rows does not wait for laid-out children when
        // 0 is expected.
        rows(clients, R.id.recognitionsList, 0)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
