/*
 * Robolectric tests for recognising several colleagues at once. The flow runs in one activity
 * whose next menu item moves it through stages. First people are picked from a search, then the
 * group is named, then a reason and comment are chosen and sent. The edit activity reuses the name
 * and reason stages with the group prefilled. The first test runs the splash screen before the
 * search screen, so that the premium user is loaded before the menu is checked. Both tests read
 * their result back from the backend.
 */
package com.welmelio.guudjob.userinterface.rating.creation.priteNor

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import backend.Acknowledgement
import backend.Reason
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.globalsearch.GlobalSearchActivity
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A premium user recognises a group of colleagues from the search screen's menu; its author edits it from its detail. */
@RunWith(RobolectricTestRunner::class)
class GroupAcknowledgementTest {
    @get:Rule val host = AppHost()

    @Test fun aGroupOfColleaguesIsRecognisedAndTheBackendKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        // Premium and this kind are what the search screen's group item depends on in this test.
        val me = host.signedInUser().apply { premium = true; kind = "rater" }
        // The recognition product and one reason give the last stage a single reason row.
        val company = host.backend.addCompany("Acme").apply { products["recognition"] = ""; reasons += Reason("r1", "Teamwork") }
        me.mainCompanyId = company.id
        // Both cooks share the surname, so a single query finds both of them.
        val cooks = listOf("Leo", "Mia").map { host.backend.addProfile(host.backend.addUser(it, "Diaz", "$it@example.com", "pw"), "Cook", company) }
        // The start loads the user, and with them the premium plan.
        host.nextScreen(Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get())

        // The search screen is opened after the splash, once the premium user is loaded.
        val search = Robolectric.buildActivity(GlobalSearchActivity::class.java).setup().get()
        val menu = search.findViewById<Toolbar>(R.id.toolbar).menu
        // The group item only turns visible after the user has loaded, so the test waits before
        // selecting it.
        host.settleUntil { menu.findItem(R.id.action_group_acknowledgement)?.isVisible == true }
        search.onOptionsItemSelected(menu.findItem(R.id.action_group_acknowledgement))
        // The flow is built from the intent that selecting the menu item started.
        val flow = Robolectric.buildActivity(CreatePriteNorActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()

        // Both cooks found by name and picked, then the group's name, then its value and comment.
        val selector = flow.supportFragmentManager.fragments.single() as SearchView.OnQueryTextListener
        // At the start the flow holds a single fragment, the selector, so typing is simulated by
        // calling its query listener directly.
        selector.onQueryTextChange("diaz")
        // Moving the looper's clock on by 600 ms lets any search work posted with a delay of up to
        // that length run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val found = flow.findViewById<RecyclerView>(R.id.searchResultsList)
        host.settleUntil { found.adapter?.itemCount == 2 }
        (0..1).forEach { row ->
            found.scrollToPosition(row)
            // Scrolling first makes the row's view holder exist, since
            // findViewHolderForAdapterPosition returns null for rows not laid out.
            host.settleUntil { found.findViewHolderForAdapterPosition(row) != null }
            found.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.selectButton).performClick()
            // A group takes two people at least: with one picked, next asks for another.
            if (row == 0) shadowOf(flow).clickMenuItem(R.id.action_next)
        }
        // This toast comes from pressing next with only the first cook picked.
        assertEquals("Please select at least two people.", ShadowToast.getTextOfLatestToast())
        // With both cooks picked, next moves on to the naming stage.
        shadowOf(flow).clickMenuItem(R.id.action_next)
        host.settleUntil { flow.findViewById<EditText>(R.id.groupNameInput) != null }
        flow.findViewById<EditText>(R.id.groupNameInput).setText("Kitchen team")
        shadowOf(flow).clickMenuItem(R.id.action_next)
        // The reason stage is ready once its single reason row is laid out.
        host.settleUntil { flow.findViewById<RecyclerView>(R.id.groupAcknowledgementReasonsList)?.childCount == 1 }
        flow.findViewById<RecyclerView>(R.id.groupAcknowledgementReasonsList).getChildAt(0).performClick()
        flow.findViewById<EditText>(R.id.groupAcknowledgementCommentInput).setText("Best service of the year")
        flow.findViewById<View>(R.id.groupAcknowledgementSendButton).performClick()

        // Sending leaves the flow for home.
        assertEquals(HomeActivity::class.java.name, host.nextScreen(flow).component!!.className)
        val kept = host.backend.acknowledgements.values.single()
        assertEquals(listOf("Kitchen team", "r1", "Best service of the year"), listOf(kept.groupName, kept.reasonId, kept.comment))
        // The ids are compared as sets, so the order in which they were picked does not matter.
        assertEquals(cooks.map { it.id }.toSet(), kept.profileIds.toSet())
    }

    @Test fun theAuthorRenamesAGroupRecognitionFromItsDetail() {
        // Unlike the first test, this user is neither loaded nor premium, since editing starts
        // from the detail.
        val me = host.signedInUser()
        val company = host.backend.addCompany("Acme").apply { products["recognition"] = ""; reasons += Reason("r1", "Teamwork") }
        me.mainCompanyId = company.id
        val cooks = listOf("Leo", "Mia").map { host.backend.addProfile(host.backend.addUser(it, "Diaz", "$it@example.com", "pw"), "Cook", company) }
        // The group recognition is seeded with the signed-in user as its author, which is what
        // lets the detail offer editing.
        val kept = Acknowledgement("g1", me.id, cooks.map { it.id }, company.id).apply { groupName = "Cooks"; reasonId = "r1"; comment = "Best service of the year" }
        host.backend.acknowledgements[kept.id] = kept

        // The group recognition as the recognitions timeline opens it.
        val detail = Robolectric.buildActivity(AcknowledgementDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AcknowledgementDetailActivity::class.java)
                .putExtra("destinationParam", kept.id).putExtra("group_acknowledgement", true)).setup().get()
        // The edit item turns visible only after the detail has loaded, so the test waits before
        // clicking it.
        host.settleUntil { shadowOf(detail).optionsMenu?.findItem(R.id.action_edit)?.isVisible == true }
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditPriteNorActivity::class.java, host.nextScreen(detail)).setup().get()
        host.settleUntil { edit.findViewById<EditText>(R.id.groupNameInput) != null }
        edit.findViewById<EditText>(R.id.groupNameInput).setText("Kitchen team")
        // Next moves from the name stage to the reason stage.
        shadowOf(edit).clickMenuItem(R.id.action_next)
        // The seeded reason r1 is never clicked, so it is kept as it was.
        host.settleUntil { edit.findViewById<RecyclerView>(R.id.groupAcknowledgementReasonsList)?.childCount == 1 }
        edit.findViewById<EditText>(R.id.groupAcknowledgementCommentInput).setText("Best service of the decade")
        edit.findViewById<View>(R.id.groupAcknowledgementSendButton).performClick()

        // Editing finishes the screen, and the seeded object already shows the changes.
        host.settleUntil { edit.isFinishing }
        assertEquals(listOf("Kitchen team", "r1", "Best service of the decade"), listOf(kept.groupName, kept.reasonId, kept.comment))
        // The ids are compared as a list, so editing also keeps their order.
        assertEquals(cooks.map { it.id }, kept.profileIds)
    }
}
