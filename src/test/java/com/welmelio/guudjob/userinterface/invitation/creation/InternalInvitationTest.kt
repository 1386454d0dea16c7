/*
 * Walks through inviting a pending co-worker from their user page. The form refuses to send until
 * a rating is picked, then asks for confirmation in a dialog and hands over to a success screen
 * that shows the points won. The stored rating is checked for kind, rated user, value and comment.
 * The form's own result is then checked after the success screen returns.
 */
package com.welmelio.guudjob.userinterface.invitation.creation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.welmelio.guudjob.userinterface.invitation.success.InvitationSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A co-worker who has not joined yet is rated and invited from their page; the points won are shown. */
@RunWith(RobolectricTestRunner::class)
class InternalInvitationTest {
    @get:Rule val host = AppHost()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test fun anInvitationIsKeptWithItsRatingAndShowsThePointsWon() {
        val me = host.signedInUser(loaded = true)
        val main = host.backend.addCompany("Acme")
        me.mainCompanyId = main.id
        val pau = host.backend.addUser("Pau", "Gil", "pau@example.com", "pw").apply { mainCompanyId = main.id; status = "pending" }
        val form = Robolectric.buildActivity(CreateInternalInvitationActivity::class.java,
            host.startFromUserPage(pau.id, R.string.user_detail_header_invite)).setup().get()
        // The question naming the co-worker appears only after the form has loaded them, so the
        // test waits for it before typing the comment.
        host.settleUntil { form.findViewById<TextView>(R.id.create_internal_invitation_question).text.contains("Pau Gil") }

        form.findViewById<EditText>(R.id.create_internal_invitation_comment).setText("Welcome to the kitchen team")
        form.findViewById<View>(R.id.create_internal_invitation_send).performClick()
        assertEquals(0, host.backend.ratings.size)   // no rating chosen yet
        (form.findViewById<ViewGroup>(R.id.create_internal_invitation_rating)).getChildAt(3).performClick()
        form.findViewById<View>(R.id.create_internal_invitation_send).performClick()
        // Idling the main looper lets the confirmation dialog show, so getLatestDialog returns it.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val next = host.nextScreen(form)
        assertEquals(InvitationSuccessActivity::class.java.name, next.component!!.className)
        val success = Robolectric.buildActivity(InvitationSuccessActivity::class.java, next).setup().get()
        // A confirmed invitation shows "+10 points" on the success screen.
        assertEquals("+10 points", success.findViewById<TextView>(R.id.invitationSuccessPoints).text.toString())
        val kept = host.backend.ratings.values.single()
        assertEquals(listOf("invitation", pau.id, 4, "Welcome to the kitchen team"), listOf(kept.kind, kept.ratedUserId, kept.value, kept.comment))
        success.findViewById<View>(R.id.invitationSuccessButton).performClick()
        // The success screen hands back RESULT_CANCELED, yet the form must still end with
        // RESULT_OK, so the form's result does not follow what the success screen returns.
        shadowOf(form).receiveResult(next, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }
}
