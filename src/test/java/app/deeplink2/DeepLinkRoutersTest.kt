/*
 * Checks deep-link routing under Robolectric. App links and push taps go to the splash through
 * AppHost, and the screens it starts are read back, with home always first. The URI parser and the
 * push factory are also called directly, with no activity started, to map each path or link type
 * to its target activity class. Bad links throw there, but through the splash they still end on
 * home.
 */
package app.deeplink2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.messages.ChannelMessageListActivity
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.deeplinking.factory.MissingResourceIdException
import com.welmelio.guudjob.android.deeplinking.factory.UnknownDeepLinkException
import com.welmelio.guudjob.android.models.PushMessage
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** App links, push links and chat pushes, each opened from the splash over home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutersTest {
    /**
     * The rule resets app statics, storage, and the root and location flags before each test, and
     * runs the backend for the test's duration; every test here relies on it.
     */
    @get:Rule val host = AppHost()

    /**
     * Getters, so each test reads the application Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * App links are built on the backend_url string, so the paths below are appended to whatever
     * host that resource holds.
     */
    private val link get() = app.getString(R.string.backend_url)

    /**
     * Returns the screens the splash starts for the intent, home first. It signs a user in first
     * if none is signed in.
     */
    private fun open(intent: Intent) = host.openThroughSplash(intent)

    /**
     * Class names of the started intents; the !! fails the test if an intent has no explicit
     * component.
     */
    private fun screens(started: List<Intent>) = started.map { it.component!!.className }

    /**
     * Parses a path and builds its intent without starting anything, returning the target class;
     * an unknown path throws, as the checks below expect.
     */
    private fun screenOf(uri: String) = UriDeepLinkParser().parseUri(Uri.parse(link + uri)).createIntent(app).component!!.className

    /**
     * The same for a push link. resourceId defaults to "5" and can be passed as null to test types
     * that need an id or ignore it.
     */
    private fun screenOf(linkType: Int, resourceId: String? = "5") =
        PushDeepLinkFactory().fromPushMessage(PushMessage(linkType, resourceId)).createIntent(app).component!!.className

    @Test fun anAppLinkTappedElsewhereOpensItsScreenOverHome() {
        // The 7 before the slug is the id the detail screen gets, as checked below.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("$link/main_companies/7-acme-site"))
        // The manifest must send the link to the splash; otherwise a link tapped elsewhere would
        // skip the routing under test.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        val started = open(view)
        assertEquals(listOf(HomeActivity::class.java.name, MainCompanyDetailActivity::class.java.name), screens(started))
        // started[1] is the target, because openedScreens puts home at index 0.
        assertEquals("7", started[1].getStringExtra("mainCompanyId"))
    }

    @Test fun eachAppLinkPathOpensItsScreen() {
        // The keys are app-link paths, and the values are target classes below the userinterface
        // package; the path is the assertion message, so a failure names the link.
        mapOf(
            "/?link_type=-1" to "home.activity.HomeActivity",
            "/edit_current_user" to "user.edit.EditUserActivity",
            "/rates/4" to "rating.detail.regular.RegularRatingDetailActivity",
            "/void_rates/4" to "rating.detail.openrating.OpenRatingDetailActivity",
            "/search" to "globalsearch.GlobalSearchActivity",
            "/companies_search" to "globalsearch.company.global.CompanyFullSearchActivity",
            "/users_search" to "globalsearch.user.global.UserFullSearchActivity",
            "/companies/12-acme" to "company.router.CompanyRouterActivity",
            "/sections/3" to "department.detail.DepartmentDetailActivity",
            "/current_user" to "user.detail.container.UserDetailActivity",
            "/u/ana-ruiz" to "user.detail.urlRouter.UserUrlRouterActivity",
            "/u/ana-ruiz/internal_recognitions/9" to "rating.detail.acknowledgement.AcknowledgementDetailActivity",
            "/current_user_pro_ranking" to "ranking.rated.PeldaNexActivity",
            "/chat_history" to "chat.ChatAndNotificationsActivity",
            "/rated?profile_id=8" to "profile.detail.urlRouter.ProfileUrlRouterActivity",
            "/push_surveys/availables" to "home.activity.HomeActivity",
        ).forEach { (uri, screen) ->
            assertEquals(uri, "com.welmelio.guudjob.userinterface.$screen", screenOf(uri))
            // getActivityInfo throws if the target is not declared in the manifest, which would
            // mean a link that routes fine here but cannot start on a device.
            app.packageManager.getActivityInfo(android.content.ComponentName(app, screenOf(uri)), 0)
        }
        // A bare root, a rates path without an id, an unknown survey path and an unknown section
        // are all refused instead of falling back to a screen.
        listOf("/", "/rates", "/push_surveys/other", "/nowhere/1").forEach { uri ->
            assertThrows(uri, UnknownDeepLinkException::class.java) { screenOf(uri) }
        }
    }

    /**
     * Through the splash, an unknown link does not fail: home starts with the user kind screen
     * over it.
     */
    @Test fun anUnknownAppLinkStillOpensHome() {
        assertEquals(listOf(HomeActivity::class.java.name, "com.welmelio.guudjob.userinterface.userkind.UserKindActivity"),
            screens(open(Intent(Intent.ACTION_VIEW, Uri.parse("$link/nowhere")))))
    }

    @Test fun aTappedPushOpensTheScreenOfItsLinkType() {
        // A push tap carries its link as string extras; type 100 with resource 12 should open the
        // company detail with companyId 12.
        val tap = Intent(app, SplashActivity::class.java).putExtras(Bundle().apply {
            putString("link_type", "100"); putString("resource_id", "12")
        })
        val started = open(tap)
        assertEquals(listOf(HomeActivity::class.java.name, "com.welmelio.guudjob.userinterface.company.detail.CompanyDetailActivity"), screens(started))
        assertEquals("12", started[1].getStringExtra("companyId"))
    }

    @Test fun eachPushLinkTypeOpensItsScreenAndBadOnesAreRefused() {
        // The link types are ints here, while a tapped push carries them as strings; the type is
        // the assertion message.
        mapOf(
            0 to "user.detail.container.UserDetailActivity", 1 to "home.activity.HomeActivity",
            6 to "globalsearch.GlobalSearchActivity", 9 to "rating.detail.regular.RegularRatingDetailActivity",
            15 to "onboarding.TrainingActivity", 25 to "company.router.CompanyRouterActivity",
            99 to "rating.detail.internal.InternalRatingDetailActivity", 103 to "rating.detail.acknowledgement.AcknowledgementDetailActivity",
            107 to "usernotification.UserNotificationsActivity", 108 to "home.activity.HomeActivity",
            109 to "rating.detail.acknowledgement.AcknowledgementDetailActivity", 110 to "company.router.CompanyRouterActivity",
            112 to "company.detail.CompanyDetailActivity",
        ).forEach { (type, screen) -> assertEquals("$type", "com.welmelio.guudjob.userinterface.$screen", screenOf(type)) }
        // Type 1 needs no resource id, so null still routes home.
        assertEquals(HomeActivity::class.java.name, screenOf(1, null))
        // Type 9 needs an id, so a null id raises MissingResourceIdException rather than opening
        // an empty detail.
        assertThrows(MissingResourceIdException::class.java) { screenOf(9, null) }
        // Type 2 has no route at all.
        assertThrows(UnknownDeepLinkException::class.java) { screenOf(2) }
    }

    @Test fun aChatPushOpensItsChannelFromTheMessagesHub() {
        // A chat push carries channel extras and no link_type; the splash opens the messages hub
        // over home, and the hub then opens the channel.
        val tap = Intent(app, SplashActivity::class.java)
            .putExtra("channelId", "42").putExtra("channelType", "messaging").putExtra("messageId", "m1")
        val started = open(tap)
        assertEquals(listOf(HomeActivity::class.java.name, ChatAndNotificationsActivity::class.java.name), screens(started))
        // The hub is built from the exact intent the splash started, so the channel extras reach
        // it as they would on a device.
        val hub = Robolectric.buildActivity(ChatAndNotificationsActivity::class.java, started[1]).setup().get()
        val channel = shadowOf(hub).nextStartedActivity
        assertEquals(ChannelMessageListActivity::class.java.name, channel.component!!.className)
    }
}
