/*
 * Robolectric tests for rating a co-worker internally. openForm seeds the signed-in user's main
 * company and a co-worker whose user shares that main company and whose profile sits at a second
 * company created with it. It then opens the co-worker's page, lets the router open the form, and
 * waits until the form shows her name. The optional seed runs after mia is set and before the page
 * opens, so a test can add an earlier rating for the form to load. rate and answer click a star or
 * a dialog button and then drain the main looper, so that work the click posted has run before the
 * next step reads the latest dialog.
 */
package com.welmelio.guudjob.userinterface.rating.creation.internal

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import backend.Backend
import backend.Rating
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.welmelio.guudjob.userinterface.mainCompany.MainCompanyDetailActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateInternalRatingRouterActivity
import com.welmelio.guudjob.userinterface.rating.success.InternalRatingSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An internal rating of a co-worker from their page, ending on its success screen. */
@RunWith(RobolectricTestRunner::class)
class InternalRatingTest {
    @get:Rule val host = AppHost()

    /**
     * Set by openForm before seed runs, so seed lambdas can use it; reading it before openForm
     * throws because it is lateinit.
     */
    private lateinit var mia: Backend.Profile

    /**
     * Runs every task queued on the main looper right now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A co-worker's page offers rating them internally among other actions. */
    private fun openForm(seed: (Backend.User) -> Unit = {}): CreateInternalRatingActivity {
        val me = host.signedInUser(loaded = true)
        val main = host.backend.addCompany("Acme")
        me.mainCompanyId = main.id
        // The co-worker's user shares the rater's main company, while her profile is at the
        // company built from it.
        val user = host.backend.addUser("Mia", "Diaz", "mia@example.com", "pw").apply { mainCompanyId = main.id }
        mia = host.backend.addProfile(user, "Waiter", host.backend.addCompany("Acme North", main))
        // Runs after mia is assigned and before the page opens, so anything it seeds is already
        // there when the form loads.
        seed(me)
        val toRouter = host.startFromUserPage(user.id, R.string.user_detail_header_internal_rate)
        assertEquals(CreateInternalRatingRouterActivity::class.java.name, toRouter.component!!.className)
        val router = Robolectric.buildActivity(CreateInternalRatingRouterActivity::class.java, toRouter).setup().get()
        val form = Robolectric.buildActivity(CreateInternalRatingActivity::class.java, host.nextScreen(router)).setup().get()
        // The name only appears once the form has loaded the profile, so the tests do nothing
        // before that.
        host.settleUntil { form.findViewById<android.widget.TextView>(R.id.create_internal_rating_name).text == "Mia Diaz" }
        return form
    }

    /**
     * The selector's first child is the star row, and stars - 1 turns 1..5 into indexes 0..4, so 4
     * stars clicks index 3.
     */
    private fun rate(form: CreateInternalRatingActivity, stars: Int) {
        (form.findViewById<ViewGroup>(R.id.create_internal_rating_selector).getChildAt(0) as ViewGroup).getChildAt(stars - 1).performClick()
        idle()
    }

    /**
     * Clicks the button of the dialog shown most recently, so it must follow the step that opened
     * that dialog.
     */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test fun anInternalRatingIsKeptWithItsRoleAndEndsOnItsSuccessScreen() {
        val form = openForm()
        rate(form, 4)
        // A rating of 4 leads to a dialog asking whether it is private, and the negative button
        // keeps it public, which is read back as isPrivate false.
        answer(DialogInterface.BUTTON_NEGATIVE)   // public
        // The role picker opens a list dialog, and its item 0 is stored as role "1" in the kept
        // rating.
        form.findViewById<View>(R.id.create_internal_rating_role).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)   // Mia's superior
        form.findViewById<EditText>(R.id.create_internal_rating_comment).setText("Always helps the new staff")
        // Sending opens a confirmation dialog, and the positive button confirms it.
        form.findViewById<View>(R.id.create_internal_rating_send).performClick()
        idle()
        answer(DialogInterface.BUTTON_POSITIVE)
        val next = host.nextScreen(form)
        assertEquals(InternalRatingSuccessActivity::class.java.name, next.component!!.className)
        val kept = host.backend.ratings.values.single()
        assertEquals(listOf("internal", mia.id, 4, "Always helps the new staff", false, "1"),
            listOf(kept.kind, kept.profileId, kept.value, kept.comment, kept.isPrivate, kept.role))
        // From the success screen to the rater's main company.
        val success = Robolectric.buildActivity(InternalRatingSuccessActivity::class.java, next).setup().get()
        // This button opens the main company detail, passing the rater's mainCompanyId as an
        // extra.
        success.findViewById<View>(R.id.internalRatingSuccessOpenMainCompanyButton).performClick()
        val main = shadowOf(success).nextStartedActivity
        assertEquals(listOf(MainCompanyDetailActivity::class.java.name, host.backend.users.values.first { it.name == "Ana" }.mainCompanyId),
            listOf(main.component!!.className, main.getStringExtra("mainCompanyId")))
    }

    @Test fun ratingTheSameCoWorkerAgainChangesTheEarlierRating() {
        val form = openForm { me ->
            Rating("r1", "internal", me.id, mia.id, mia.companyId).apply { value = 4; comment = "Helps the new staff"; role = "0" }
                .also { host.backend.ratings[it.id] = it }
        }
        // With an earlier rating, the privacy question appears as soon as the form opens, and yes
        // is read back as isPrivate true.
        answer(DialogInterface.BUTTON_POSITIVE)   // keeps it private
        // The form is prefilled with the earlier comment.
        assertEquals("Helps the new staff", form.findViewById<EditText>(R.id.create_internal_rating_comment).text.toString())
        form.findViewById<EditText>(R.id.create_internal_rating_comment).setText("Helps everyone on the team")
        form.findViewById<View>(R.id.create_internal_rating_send).performClick()
        idle()
        answer(DialogInterface.BUTTON_POSITIVE)
        host.nextScreen(form)
        val kept = host.backend.ratings.values.single()
        // The id stays r1 and the value 4 and role "0" stay as seeded; only the comment and
        // privacy change.
        assertEquals(listOf("r1", 4, "Helps everyone on the team", true, "0"), listOf(kept.id, kept.value, kept.comment, kept.isPrivate, kept.role))
    }

    @Test fun aRatingWithoutARoleIsRefused() {
        val form = openForm()
        // No dialog is answered after this rating of 1, which the test relies on.
        rate(form, 1)   // low ratings are private without asking
        form.findViewById<EditText>(R.id.create_internal_rating_comment).setText("Never on time for the shift")
        form.findViewById<View>(R.id.create_internal_rating_send).performClick()
        idle()
        // The missing role is refused with a toast before anything is kept.
        assertEquals(form.getString(R.string.create_internal_rating_role_error), ShadowToast.getTextOfLatestToast())
        assertEquals(0, host.backend.ratings.size)
    }

    @Test fun someoneOutsideTheCompanyCannotBeRatedInternally() {
        host.signIn()
        // The stranger's profile is made without a company, so the rater shares none with them.
        val stranger = host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook")
        val router = Robolectric.buildActivity(CreateInternalRatingRouterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CreateInternalRatingRouterActivity::class.java).putExtra("profileId", stranger.id)).setup().get()
        // The router finishes itself and shows the cannot-rate toast instead of opening a form.
        host.settleUntil { router.isFinishing }
        assertEquals(router.getString(R.string.cannot_rate_error), ShadowToast.getTextOfLatestToast())
    }
}
