/*
 * Drives the rating and recognition detail screens end to end on Robolectric, against the host's
 * backend, whose maps the tests write to and read back. Each test seeds users, profiles and items,
 * either through the app's own rating form or straight into those maps. It then reaches a detail
 * screen from a timeline row, a notification or a link. The helpers chain together: signInAs swaps
 * the stored session, openFromTimeline builds home and returns the intent a timeline tap starts,
 * and open builds that screen and waits on a readiness check, usually the like count. A session is
 * always switched before the next screen is built, and that screen is built fresh rather than
 * reused.
 */
package com.welmelio.guudjob.userinterface.rating.detail

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.messages.ChannelMessageListActivity
import app.session.SessionManager
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Filters
import app.timeline.company.CompanyTimelineFragment
import app.timeline.global.GlobalTimelineFragment
import backend.Acknowledgement
import backend.Backend
import backend.Like
import backend.Rating
import backend.Reason
import backend.groupAcknowledgementJson
import backend.internalRatingJson
import backend.userJson
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.rating.creation.regular.CreateRegularRatingActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.internal.InternalRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.openrating.OpenRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.detail.regular.RegularRatingDetailActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateRegularRatingRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The details of ratings and recognitions, as reached from the home timelines and the notifications; replies and likes. */
@RunWith(RobolectricTestRunner::class)
class RatingDetailTest {
    /**
     * JUnit rule that provides the backend, navigation helpers and waiting used throughout; JUnit
     * creates a new test instance for each test, so each test gets its own.
     */
    @get:Rule val host = AppHost()

    /**
     * A getter rather than a stored value, so every access reads the application Robolectric set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** [u] signed in on the device instead of whoever was. */
    private fun signInAs(u: Backend.User) {
        // The tokens are issued by the backend for u itself, so later requests act as u.
        val (access, refresh) = host.backend.issueTokens(u)
        SessionManager.getInstance().setAccessToken(app, access)
        SessionManager.getInstance().setRefreshToken(app, refresh)
        // Access token, refresh token and user id are written together, replacing the previous
        // session's values.
        SessionManager.getInstance().setUserId(app, u.id)
    }

    /** Opens home and taps the first item of its timeline tab ([T]); returns the screen the tap starts. */
    private inline fun <reified T : Fragment> openFromTimeline(row: Int = 0): Intent {
        // Both location permissions are granted before home is built, so it starts with them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A lambda, not a value: the home and timeline fragments are looked up again on each call,
        // so a tab replaced while loading is still found.
        val tab = { home.supportFragmentManager.findFragmentByTag("homeFragment")!!.childFragmentManager.findFragmentByTag("timeline") }
        // Waits until the timeline tab holds a T; the reified type is what makes this runtime
        // check possible, which is why the function is inline.
        host.settleUntil { tab() is T }
        val list = { tab()!!.requireView().findViewById<RecyclerView>(R.id.timelineList) }
        // childCount counts the row views laid out, so it must exceed row before that row can be
        // tapped; row 0 is the top row.
        host.settleUntil { list().childCount > row }
        list().getChildAt(row).findViewById<View>(R.id.root).performClick()
        // The tapped screen is not started in the test; the intent the tap would start is taken
        // from the shadow, and callers hand it to open.
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Builds the screen for intent, then waits until shown holds. Callers pass the like count as
     * the sign that the item has loaded, and likes(it) == "1" also proves that a stored like was
     * read back.
     */
    private fun <A : FragmentActivity> open(type: Class<A>, intent: Intent, shown: (A) -> Boolean): A =
        Robolectric.buildActivity(type, intent).setup().get().also { a -> host.settleUntil { shown(a) } }

    /**
     * Null when the view is absent or has no text, so readiness checks can compare against null
     * before the screen has loaded.
     */
    private fun text(a: FragmentActivity, id: Int) = a.findViewById<TextView>(id)?.text?.toString()

    private fun likes(a: FragmentActivity) = text(a, R.id.likeViewCount)

    /**
     * The same tap likes and unlikes: the internal rating test goes from 1 to 2 and back to 1.
     */
    private fun like(a: FragmentActivity, count: String) {
        a.findViewById<View>(R.id.likeView).performClick()
        // Waits for both the expected count and the button being enabled again, so a following tap
        // starts from a settled state.
        host.settleUntil { likes(a) == count && a.findViewById<View>(R.id.likeView).isEnabled }
    }

    /** The reply box the detail's reply button opens. */
    /** The members of the chat channel that [detail] opened next (its conversation screen). */
    private fun chatMembers(detail: FragmentActivity): Set<String> {
        // The chat screen must be the next one the detail starts; its channel id travels in the
        // extra_cid extra.
        val chat = host.nextScreen(detail)
        assertEquals(ChannelMessageListActivity::class.java.name, chat.component!!.className)
        // Members are read through the chat client itself, from offset 0 with a limit of 10, no
        // filter and the default sort, so only channels of up to ten members are fully compared.
        return ChatClient.instance().channel(chat.getStringExtra("extra_cid")!!)
            .queryMembers(0, 10, Filters.neutral(), QuerySort()).execute().data().map { it.user.id }.toSet()
    }

    /**
     * Returns the reply dialog's view. It throws rather than returning null when the detail
     * fragment or the dialog fragment is not there.
     */
    private fun replyBox(a: FragmentActivity): View {
        a.findViewById<View>(R.id.rating_detail_reply_button).performClick()
        // Idling the main looper lets the dialog fragment commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = a.supportFragmentManager.findFragmentByTag("ratingDetailFragment")!!
        return (detail.childFragmentManager.findFragmentByTag("replyDialog") as DialogFragment).requireView()
    }

    /**
     * A regular rating goes through the real rating form; then the author likes it and the rated
     * colleague replies, each under their own session.
     */
    @Test fun aRatingMadeInTheAppOpensInItsDetailWhereItIsLikedAndRepliedTo() {
        val (me, _) = host.employee()
        // Set before the router and form are built, so a location is already available when they
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.4; longitude = -3.7 })
        val north = host.backend.addCompany("Acme North")
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = north.id }
        host.backend.addProfile(leo, "Cook", north)
        // The rating, from Leo's page.
        val router = Robolectric.buildActivity(CreateRegularRatingRouterActivity::class.java,
            host.startFromUserPage(leo.id, R.string.user_detail_header_rate)).setup().get()
        // The form is built from the intent the router starts, not from the user page's intent.
        val form = Robolectric.buildActivity(CreateRegularRatingActivity::class.java, host.nextScreen(router)).setup().get()
        // The form's controls are used only once its main container is visible; the fourth child
        // of the selector's first group is then tapped as the selection.
        host.settleUntil { form.findViewById<View>(R.id.create_regular_rating_main_container).visibility == View.VISIBLE }
        ((form.findViewById<ViewGroup>(R.id.create_regular_rating_selector)).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        form.findViewById<EditText>(R.id.create_regular_rating_comment).setText("Quick and friendly service")
        form.findViewById<View>(R.id.create_regular_rating_rate_button).performClick()
        // Two dialogs follow in turn: the first is accepted and the second declined, with the
        // looper idled before each so that each is the latest dialog shown.
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).forEach {
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(it).performClick()
        }
        // Taken for its effect only; the screen the form moves on to is not examined.
        host.nextScreen(form)

        // The author finds it on the global timeline, and likes it.
        val tapped = openFromTimeline<GlobalTimelineFragment>()
        assertEquals(RegularRatingDetailActivity::class.java.name, tapped.component!!.className)
        var detail = open(RegularRatingDetailActivity::class.java, tapped) { likes(it) != null }
        // The detail quotes the comment and adds a closing period: text typed without one reads
        // "Quick and friendly service.".
        assertEquals("\"Quick and friendly service.\"", text(detail, R.id.rating_detail_comment))
        // The author gets no reply button on their own rating.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rating_detail_reply_button).visibility)
        like(detail, "1")

        // Leo, rated, finds it too, and replies; the author sees the reply and the like on opening it again.
        signInAs(leo)
        // Reopened under the rated colleague's session; waiting for a count of 1 shows the
        // author's like was kept by the backend.
        detail = open(RegularRatingDetailActivity::class.java, openFromTimeline<GlobalTimelineFragment>()) { likes(it) == "1" }
        val box = replyBox(detail)
        box.findViewById<EditText>(R.id.rating_reply_comment).setText("Thanks, come back soon")
        box.findViewById<View>(R.id.rating_reply_send).performClick()
        // Unlike the rating's comment, the reply is shown in quotes with no period added.
        host.settleUntil { text(detail, R.id.rating_detail_response_comment) == "\"Thanks, come back soon\"" }
        signInAs(me)
        detail = open(RegularRatingDetailActivity::class.java, openFromTimeline<GlobalTimelineFragment>()) { likes(it) == "1" }
        // The reply is found under the replier's full name when the author reopens the rating.
        host.settleUntil { text(detail, R.id.rating_detail_response_owner_name) == "Leo Diaz" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.rating_detail_response).visibility)
        // single() also proves there is exactly one like in the backend, and that it is the
        // author's.
        assertEquals(me.id, host.backend.likes.values.single().userId)
        // The rated person's picture opens their page.
        detail.findViewById<View>(R.id.rating_detail_rated_user_picture).performClick()
        // The page is picked out by the rated user's id, carried in the userId extra.
        assertEquals(leo.id, shadowOf(detail).nextStartedActivity.getStringExtra("userId"))
    }

    @Test fun aRatingIsReportedOnlyOnceConfirmedAndItsCompanysAdministratorRepliesAsTheCompany() {
        val (me, company) = host.employee()
        // Making the signed-in employee an administrator of the rated profile's company is what
        // the reply-as-company checks below rely on.
        company.admins += me.id
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw")
        val leo = host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook", company)
        // Kept as the rating form keeps a regular rating.
        Rating("r1", "regular", eva.id, leo.id, company.id).apply { value = 1; comment = "Rude to everyone"; host.backend.ratings[id] = this }
        // The rating is written straight into the backend; a like count of 0 marks the detail as
        // loaded.
        val detail = open(RegularRatingDetailActivity::class.java, openFromTimeline<GlobalTimelineFragment>()) { likes(it) == "0" }
        // Reporting is tried twice from the menu, declined first and then confirmed; both attempts
        // show the same confirmation message.
        listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE).forEach {
            shadowOf(detail).clickMenuItem(R.id.action_report_block)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(detail.getString(R.string.rating_detail_report_confirmation), viewsOfDialogText())
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(it).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Declining must leave the backend's reports empty.
            if (it == DialogInterface.BUTTON_NEGATIVE) assertEquals(listOf<Pair<String, String>>(), host.backend.reports.toList())
        }
        host.settleUntil { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.rating_detail_report_success) }
        // The one report pairs the reporter's id, found by first name among the backend's users,
        // with the rating's path under rates.
        assertEquals(listOf(host.backend.users.values.first { it.name == "Ana" }.id to "rates/r1"), host.backend.reports.toList())

        // Ana administers Leo's company: she replies as the company, and Leo is told.
        assertEquals(detail.getString(R.string.rating_detail_main_company_reply_button, "Acme"), text(detail, R.id.rating_detail_reply_button))
        val box = replyBox(detail)
        box.findViewById<EditText>(R.id.rating_reply_comment).setText("Sorry, we will look into it")
        box.findViewById<View>(R.id.rating_reply_send).performClick()
        // The reply's owner is shown as the company, not as the administrator.
        host.settleUntil { text(detail, R.id.rating_detail_response_owner_name) == "Acme" }
        // leo here is the profile, so the user behind it is looked up through its userId.
        signInAs(host.backend.users.getValue(leo.userId))
        val told = host.openNewestNotification().extras!!
        // The notification only has to carry the rating id under some extra key; which key is not
        // checked.
        assertTrue(told.keySet().any { told.get(it) == "r1" })
    }

    /**
     * Message text of the latest alert dialog, or null when it has no message view.
     */
    private fun viewsOfDialogText() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * An internal rating and a colleague's like on it are written straight into the backend, and
     * the author is notified of the like.
     */
    @Test fun anInternalRatingOpensFromItsLikeNotificationAndIsUnliked() {
        val (me, company) = host.employee()
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = company.id }
        val r = Rating("r1", "internal", me.id, host.backend.addProfile(leo, "Cook", company).id, company.id)
            .apply { value = 5; comment = "Covers every shift"; role = "0"; host.backend.ratings[id] = this }
        // Leo's like, as the like route keeps it and tells the author.
        host.backend.likes["l1"] = Like("l1", r.id, leo.id)
        // The notification is built from backend JSON of the rating and of the liker, and opening
        // it must lead to the internal detail.
        host.backend.notify(me, "internal_rating_liked",
            mapOf("internal_rating" to host.backend.internalRatingJson(r), "user_who_liked" to host.backend.userJson(leo)))
        val opened = host.openNewestNotification()
        assertEquals(InternalRatingDetailActivity::class.java.name, opened.component!!.className)
        var detail = open(InternalRatingDetailActivity::class.java, opened) { likes(it) == "1" }
        assertEquals("\"Covers every shift.\"", text(detail, R.id.rating_detail_comment))
        // Starting from the colleague's like, one tap adds the author's (2) and a second removes
        // it (1).
        like(detail, "2")
        like(detail, "1")
        // Only the colleague's like remains, so unliking removed the author's like and not
        // another.
        assertEquals(listOf(leo.id), host.backend.likes.values.map { it.userId })
        // Reopening the same notification intent reads the count afresh; one more tap then likes
        // again, reaching 2.
        detail = open(InternalRatingDetailActivity::class.java, opened) { likes(it) == "1" }
        detail.findViewById<View>(R.id.likeView).performClick()
        host.settleUntil { likes(detail) == "2" }
    }

    @Test fun theRecognisedRepliesToARecognitionAndItsAuthorSeesTheReply() {
        val (me, company) = host.employee()
        // These settings are made before home opens, whose timeline tab the test then expects to
        // be the company one.
        company.apply { reasons += Reason("r1", "Teamwork"); products["recognition"] = ""; showCompanyTimeline = true }
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = company.id }
        // Kept as the recognition form keeps it.
        Acknowledgement("a1", me.id, listOf(host.backend.addProfile(leo, "Cook", company).id), company.id)
            .apply { reasonId = "r1"; comment = "Always there when needed"; role = 0; host.backend.acknowledgements[id] = this }
        signInAs(leo)
        val tapped = openFromTimeline<CompanyTimelineFragment>()
        // The recognised opens it under their own session, with a like count of 0 as readiness.
        var detail = open(AcknowledgementDetailActivity::class.java, tapped) { likes(it) == "0" }
        like(detail, "1")
        val box = replyBox(detail)
        // Sending with an empty comment shows an error on the field's container and stores no
        // reply.
        box.findViewById<View>(R.id.rating_reply_send).performClick()
        assertEquals(detail.getString(R.string.rating_reply_send_button_empty_comment_error),
            box.findViewById<TextInputLayout>(R.id.rating_reply_comment_container).error?.toString())
        assertTrue(host.backend.replies.isEmpty())
        box.findViewById<EditText>(R.id.rating_reply_comment).setText("Thank you, team")
        box.findViewById<View>(R.id.rating_reply_send).performClick()
        host.settleUntil { text(detail, R.id.rating_detail_response_comment) == "\"Thank you, team\"" }
        // Once the reply is sent, the reply button is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rating_detail_reply_button).visibility)

        signInAs(me)
        // The author's newest notification leads to the same acknowledgement detail, which shows
        // the like and the reply.
        val opened = host.openNewestNotification()
        assertEquals(AcknowledgementDetailActivity::class.java.name, opened.component!!.className)
        detail = open(AcknowledgementDetailActivity::class.java, opened) { likes(it) == "1" }
        host.settleUntil { text(detail, R.id.rating_detail_response_owner_name) == "Leo Diaz" }
    }

    @Test fun aGroupRecognitionOpensFromItsNotificationsAndKeepsItsLikes() {
        val (me, company) = host.employee()
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = company.id }
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw").apply { mainCompanyId = company.id }
        // Kept as the group recognition form keeps it, each recognised told of it.
        val group = Acknowledgement("g1", me.id, listOf(leo, eva).map { host.backend.addProfile(it, "Cook", company).id }, company.id)
            .apply { groupName = "Kitchen"; comment = "Best team of the year"; host.backend.acknowledgements[id] = this }
        // Only the first recognised is notified; the payload carries the author and the group
        // recognition as backend JSON.
        host.backend.notify(leo, "groupal_recognition_received",
            mapOf("user" to host.backend.userJson(me), "groupal_recognition" to host.backend.groupAcknowledgementJson(group)))
        signInAs(leo)
        val received = host.openNewestNotification()
        // The intent must both target the acknowledgement detail and carry the group flag set.
        assertEquals(listOf(AcknowledgementDetailActivity::class.java.name, true),
            listOf(received.component!!.className, received.getBooleanExtra("group_acknowledgement", false)))
        val detail = open(AcknowledgementDetailActivity::class.java, received) { likes(it) == "0" }
        // The comment gets the added period. The group's name takes the user-name line, and the
        // job line lists the recognised in the order their profiles were given, joined by a comma
        // and a space.
        assertEquals("\"Best team of the year.\"", text(detail, R.id.rating_detail_comment))
        // The group and its people are named where a recognition names the recognised.
        assertEquals(listOf("Kitchen", "Leo Diaz, Eva Sanz"),
            listOf(text(detail, R.id.rating_detail_user_name), text(detail, R.id.rating_detail_job_and_company)))
        // The like is given by the recognised, under their session.
        like(detail, "1")

        signInAs(me)
        // The author's newest notification must keep the group flag and open to a count of 1.
        val liked = host.openNewestNotification()
        assertEquals(true, liked.getBooleanExtra("group_acknowledgement", false))
        open(AcknowledgementDetailActivity::class.java, liked) { likes(it) == "1" }
    }

    @Test fun aColleaguesRatingOpensAChatWithItsAuthor() {
        val (me, company) = host.employee()
        // Chat is enabled for the company before any screen opens.
        company.showChatGetStream = true
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw").apply { mainCompanyId = company.id }
        val leo = host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook", company)
        Rating("r1", "regular", eva.id, leo.id, company.id).apply { value = 5; comment = "Quick and kind"; host.backend.ratings[id] = this }
        // Signed in through the splash, which starts the chat session.
        host.openThroughSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The rating's author and the viewer are in the same company, and the detail must show the
        // chat button.
        val detail = open(RegularRatingDetailActivity::class.java, openFromTimeline<GlobalTimelineFragment>()) { likes(it) == "0" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.rating_detail_chat_button).visibility)
        detail.findViewById<View>(R.id.rating_detail_chat_button).performClick()
        // The chat started from the button must hold exactly the author and the viewer.
        assertEquals(setOf(eva.id, me.id), chatMembers(detail))
    }

    @Test fun theRatedIsOfferedToShareAPublicRatingOfThemButNotAPrivateOne() {
        val (me, company) = host.employee()
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw")
        // The rated profile is the signed-in user's own.
        val mine = host.backend.addProfile(me, "Chef", company)
        // The private rating is stored first and the public one last, so the public one is row 0
        // and the private one row 1.
        listOf("private" to true, "public" to false).forEach { (id, private) ->
            Rating(id, "regular", eva.id, mine.id, company.id).apply { value = 5; comment = "Great food"; isPrivate = private }
                .also { host.backend.ratings[it.id] = it }
            Thread.sleep(5)  // the timeline lists the newest first
        }
        val shareDialog = { a: FragmentActivity ->
            a.supportFragmentManager.findFragmentByTag("ratingDetailFragment")!!.childFragmentManager.findFragmentByTag("shareRatingDialog") }
        // The private rating, row 1, is checked first, then the public one, row 0.
        for (row in listOf(1, 0)) {
            val detail = open(RegularRatingDetailActivity::class.java, openFromTimeline<GlobalTimelineFragment>(row)) { likes(it) == "0" }
            // Wall-clock start for the wait below, which ends when the share dialog appears or
            // after 8 seconds; the private rating must still show none after 8000 ms.
            val shown = System.currentTimeMillis()
            // The offer comes a moment after the rating shows.
            host.settleUntil { shareDialog(detail) != null || System.currentTimeMillis() - shown > 8_000 }
            if (row == 1) {
                assertEquals(null, shareDialog(detail))
            } else {
                // Accepting the offer starts a view intent whose data names the public rating's
                // id.
                shareDialog(detail)!!.requireView().findViewById<View>(R.id.submitButton).performClick()
                assertEquals("http://127.0.0.1:8089/ratings/public", shadowOf(detail).nextStartedActivity.dataString)
            }
        }
    }

    @Test fun aLinkToAPrivateRatingOfOthersShowsItIsNotTheirsToSee() {
        val (_, company) = host.employee()
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw")
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw")
        Rating("r1", "regular", eva.id, host.backend.addProfile(leo, "Cook", company).id, company.id)
            .apply { value = 2; comment = "Slow"; isPrivate = true; host.backend.ratings[id] = this }
        // The link is opened through the splash, and the last screen in the chain it starts is the
        // detail.
        val opened = host.openThroughSplash(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://127.0.0.1:8089/rates/r1")))
        // Ready once the fetch error reads the permission-denied message; the rating is private,
        // and neither its author nor its subject is signed in.
        val detail = open(RegularRatingDetailActivity::class.java, opened.last()) {
            text(it, R.id.rating_detail_fetch_rating_error) == it.getString(R.string.error_permission_denied_to_view_resource) }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.rating_detail_fetch_rating_error).visibility)
    }

    @Test fun aColleaguesOpenRatingOpensFromTheGlobalTimelineKeepsItsLikeIsSharedAndOpensAChat() {
        val (me, company) = host.employee()
        company.showChatGetStream = true
        val eva = host.backend.addUser("Eva", "Sanz", "eva@example.com", "pw").apply { mainCompanyId = company.id }
        // An open rating has no rated profile, only a free-text name for who was rated.
        Rating("o1", "open", eva.id, null, company.id)
            .apply { value = 4; comment = "Lovely terrace"; ratedUserName = "the waiter"; host.backend.ratings[id] = this }
        // Signed in through the splash, as in the other chat test.
        host.openThroughSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val tapped = openFromTimeline<GlobalTimelineFragment>()
        assertEquals(OpenRatingDetailActivity::class.java.name, tapped.component!!.className)
        var detail = open(OpenRatingDetailActivity::class.java, tapped) { likes(it) == "0" }
        // The comment is searched among all texts on screen, so neither its view nor its exact
        // formatting is pinned down.
        assertTrue(host.texts(detail.window.decorView).any { it.contains("Lovely terrace") })
        like(detail, "1")
        // Reopening the same intent shows that the like was kept.
        detail = open(OpenRatingDetailActivity::class.java, tapped) { likes(it) == "1" }
        shadowOf(detail).clickMenuItem(R.id.action_share)
        // Sharing starts a view intent whose data ends with the open rating's id.
        assertEquals("http://127.0.0.1:8089/ratings/o1", shadowOf(detail).nextStartedActivity.dataString)
        // On this screen the chat button is chatButton, not the regular detail's
        // rating_detail_chat_button.
        assertEquals(detail.getString(R.string.layouts_chat), text(detail, R.id.chatButton))
        detail.findViewById<View>(R.id.chatButton).performClick()
        assertEquals(setOf(eva.id, me.id), chatMembers(detail))
    }
}
