/*
 * Robolectric tests of the idea form and the idea detail screens against the AppHost backend's
 * idea store. openIdeaForm signs an employee in, adds a room to their company and opens
 * SubmitIdeaActivity for it. The tests fill and send forms, open IdeaActivity by idea id or from a
 * notification, and check both the screen and the store once settleUntil has seen the expected
 * state. An edit reaches the detail only through receiveResult, after which the detail shows the
 * new title.
 */
package com.welmelio.guudjob.userinterface.ideas

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.IdeaStore
import backend.addRoom
import backend.ideaJson
import backend.userJson
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The idea form for a new room of a signed-in employee's company, as the communication tab starts it for its selected room. */
fun openIdeaForm(host: AppHost): SubmitIdeaActivity {
    // host.employee() returns the user and company as a pair; its second element, the company,
    // gets the room.
    val room = host.backend.addRoom(host.employee().second, "Kitchen")
    return Robolectric.buildActivity(SubmitIdeaActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SubmitIdeaActivity::class.java).putExtra("room_id", room.id)).setup().get()
}

/** An idea submitted in a room, its detail with comments. */
@RunWith(RobolectricTestRunner::class)
class IdeasTest {
    /**
     * A new AppHost and backend for each test.
     */
    @get:Rule val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun aSubmittedIdeaShowsInItsDetailWithTheCommentPosted() {
        val form = openIdeaForm(host)
        // single holds because openIdeaForm's employee is the backend's only user.
        val user = host.backend.users.values.single()
        // The room openIdeaForm added is the only room.
        val room = host.backend.ideaStore.rooms.values.single()
        form.findViewById<EditText>(R.id.input_title).setText("Fruit on Fridays")
        form.findViewById<EditText>(R.id.input_content).setText("A bowl of fruit for everyone")
        form.findViewById<TextView>(R.id.share_idea).performClick()
        // The form finishes once the idea was sent.
        host.settleUntil { form.isFinishing }
        val idea = host.backend.ideaStore.ideas.single()
        assertEquals(listOf(room.id, "Fruit on Fridays", user.id), listOf(idea.roomId, idea.title, idea.userId))

        val detail = Robolectric.buildActivity(IdeaActivity::class.java,
            Intent(app, IdeaActivity::class.java).putExtra("idea_id_extra", idea.id)).setup().get()
        host.settleUntil { detail.findViewById<TextView>(R.id.ideaItemTitle).text.toString() == "Fruit on Fridays" }
        detail.findViewById<EditText>(R.id.activityIdea_replyEditText).setText("Yes, please")
        detail.findViewById<TextView>(R.id.activityIdea_bottomReplyButton).performClick()
        val comments = detail.findViewById<RecyclerView>(R.id.activityIdea_commentsRecyclerView)
        // The comment list shows the one reply once it is posted.
        host.settleUntil { comments.adapter!!.itemCount == 1 }
        assertEquals("Yes, please", idea.comments.single().text)

        // Its author edits it from the detail's menu; the detail shows the change.
        shadowOf(detail).clickMenuItem(R.id.action_edit_idea)
        // The edit form is built from the intent the menu item started, filled with the idea's
        // current title.
        val edit = Robolectric.buildActivity(SubmitIdeaActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("Fruit on Fridays", edit.findViewById<EditText>(R.id.input_title).text.toString())
        edit.findViewById<EditText>(R.id.input_title).setText("Fruit every day")
        edit.findViewById<TextView>(R.id.share_idea).performClick()
        host.settleUntil { edit.isFinishing }
        // Robolectric does not pass a result between separately built activities, so the edit's
        // result code is handed to the detail as an activity result.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, null)
        host.settleUntil { detail.findViewById<TextView>(R.id.ideaItemTitle).text.toString() == "Fruit every day" }
        assertEquals("Fruit every day", idea.title)
    }

    @Test fun aColleaguesNewIdeaOpensFromMessagesAndTheirCommentReachesTheAuthor() {
        val (user, company) = host.employee()
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = company.id }
        val room = host.backend.addRoom(company, "Kitchen")
        val idea = IdeaStore.Idea("idea-1", room.id, leo.id, "Standing desks", "For the second floor")
        host.backend.ideaStore.ideas += idea
        // The notification carries the idea and Leo as JSON and an avatar entry, as the payload
        // the app parses.
        host.backend.notify(user, "new_idea_created",
            mapOf("idea" to host.backend.ideaJson(idea, user), "employee" to host.backend.userJson(leo), "avatar" to mapOf("url_small" to "")))

        // The detail is built from the intent that opening the newest notification produces.
        val detail = Robolectric.buildActivity(IdeaActivity::class.java, host.openNewestNotification()).setup().get()
        host.settleUntil { detail.findViewById<TextView>(R.id.ideaItemTitle).text.toString() == "Standing desks" }
        // Marking as read records the user in the idea's readBy.
        detail.findViewById<View>(R.id.activityIdea_checkIdeaAsRead).performClick()
        host.settleUntil { user.id in idea.readBy }
        detail.findViewById<EditText>(R.id.activityIdea_replyEditText).setText("Count me in")
        detail.findViewById<TextView>(R.id.activityIdea_bottomReplyButton).performClick()
        // Replying makes the backend notify Leo, the author, with "commented_on_idea".
        host.settleUntil { host.backend.notifications.any { it.userId == leo.id && it.kind == "commented_on_idea" } }
        assertEquals(user.id, idea.comments.single().userId)
    }

    @Test fun aSecondTapWithdrawsAVoteAndTheAuthorDeletesTheIdea() {
        val (user, company) = host.employee()
        // The user is the author of this idea, which is why the delete item is used later.
        val idea = IdeaStore.Idea("idea-1", host.backend.addRoom(company, "Kitchen").id, user.id, "Standing desks", "")
        host.backend.ideaStore.ideas += idea
        val detail = Robolectric.buildActivity(IdeaActivity::class.java,
            Intent(app, IdeaActivity::class.java).putExtra("idea_id_extra", idea.id)).setup().get()
        val likes = detail.findViewById<TextView>(R.id.ideaItemLikes)
        host.settleUntil { detail.findViewById<TextView>(R.id.ideaItemTitle).text.toString() == "Standing desks" }
        likes.performClick()
        host.settleUntil { likes.text.toString() == "1" }
        // One tap stores one vote: the user's id mapped to 1.
        assertEquals(mapOf(user.id to 1), idea.votes)
        likes.performClick()
        host.settleUntil { likes.text.toString() == "0" }
        // The second tap removes the vote entry entirely instead of keeping a 0.
        assertTrue(idea.votes.isEmpty())

        shadowOf(detail).clickMenuItem(R.id.action_delete_idea)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        host.settleUntil { detail.isFinishing }
        // Deleting removes the idea from the store and closes the detail.
        assertTrue(host.backend.ideaStore.ideas.isEmpty())
    }

    @Test fun theReadBoxUnlocksOnceTheIdeasAttachedFileIsDownloaded() {
        val (_, company) = host.employee()
        val leo = host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw").apply { mainCompanyId = company.id }
        val idea = IdeaStore.Idea("idea-1", host.backend.addRoom(company, "Kitchen").id, leo.id, "Standing desks", "The offer attached")
            .apply { files += "desks.pdf" }
        host.backend.ideaStore.ideas += idea
        val detail = Robolectric.buildActivity(IdeaActivity::class.java,
            Intent(app, IdeaActivity::class.java).putExtra("idea_id_extra", idea.id)).setup().get()
        host.settleUntil { detail.findViewById<TextView>(R.id.ideaItemTitle).text.toString() == "Standing desks" }
        val read = detail.findViewById<View>(R.id.activityIdea_checkIdeaAsRead)
        assertFalse(read.isEnabled)  // the file is to be read first
        // Clicking download enables the read box right away, with no wait.
        detail.findViewById<View>(R.id.btnDownload).performClick()
        assertTrue(read.isEnabled)
    }

    @Test fun anIdeaWithoutTitleIsNotSent() {
        val form = openIdeaForm(host)
        // Sent with both fields empty.
        form.findViewById<TextView>(R.id.share_idea).performClick()
        // The form shows the missing-title toast instead of sending.
        assertEquals(app.getString(R.string.new_idea_missing_title), ShadowToast.getTextOfLatestToast())
        // Nothing reaches the idea store.
        assertEquals(0, host.backend.ideaStore.ideas.size)
    }
}
