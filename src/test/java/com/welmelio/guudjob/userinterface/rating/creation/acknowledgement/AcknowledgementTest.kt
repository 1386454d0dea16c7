/*
 * Robolectric tests that drive the recognition screens against the in-memory backend held by the
 * AppHost rule, then check what that backend kept. The helpers build on one another: colleague
 * seeds the signed-in user, a company with the recognition product and two reasons, and a
 * colleague's profile. openCheck starts the check from that colleague's page, openForm takes the
 * screen the check opens next, and recognise fills and sends that form. Each test takes a screen's
 * next intent with host.nextScreen and builds the activity it names. It feeds results back with
 * receiveResult, because Robolectric does not pass results between separately built activities.
 * Backend state is seeded before any screen is built, since the screens load it as they start.
 */
package com.welmelio.guudjob.userinterface.rating.creation.acknowledgement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Acknowledgement
import backend.Reason
import com.google.android.material.textfield.TextInputLayout
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.welmelio.guudjob.userinterface.home.activity.HomeActivity
import com.welmelio.guudjob.userinterface.rating.detail.acknowledgement.AcknowledgementDetailActivity
import com.welmelio.guudjob.userinterface.rating.question.AcknowledgementQuestionsActivity
import com.welmelio.guudjob.userinterface.rating.router.CreateAcknowledgementRouterActivity
import com.welmelio.guudjob.userinterface.rating.success.AckSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A colleague is recognised from their page, through the acknowledge check, to home; its author edits it from its detail; the company's questions after it. */
@RunWith(RobolectricTestRunner::class)
class AcknowledgementTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets its own host and an empty
     * backend to seed and read back.
     */
    @get:Rule val host = AppHost()

    /** The signed-in user and a colleague with a profile at the same company, which has recognitions on. */
    private fun colleague(): Backend.Profile {
        // This signed-in user is the one the other tests find again in the backend's users by
        // name.
        val me = host.signedInUser(loaded = true)
        val company = host.backend.addCompany("Acme").apply {
            products["recognition"] = ""
            // The order matters: the form lists these as two rows, so clicking row 0 keeps r1 and
            // clicking row 1 keeps r2.
            reasons += Reason("r1", "Teamwork")
            reasons += Reason("r2", "Care")
        }
        // Putting the user at the colleague's company is what lets them recognise that colleague,
        // and the tests reuse this id as the acknowledgement's company.
        me.mainCompanyId = company.id
        // The profile's userId is the page that gets opened, and its id is what a kept
        // acknowledgement lists in profileIds.
        return host.backend.addProfile(host.backend.addUser("Leo", "Diaz", "leo@example.com", "pw"), "Cook", company)
    }

    /** The colleague's page and its action (recognise, among the actions offered): the acknowledge check that it starts. */
    private fun openCheck(profile: Backend.Profile): CreateAcknowledgementRouterActivity {
        // Opens the page of profile.userId, taps the action labelled by the string resource and
        // returns the intent that tap started.
        val check = host.startFromUserPage(profile.userId, R.string.user_detail_header_acknowledge)
        // Checking the target class before building it gives a plain failure if the page's action
        // leads somewhere else.
        assertEquals(CreateAcknowledgementRouterActivity::class.java.name, check.component!!.className)
        // setup() runs the activity through create, start and resume, so the check has already run
        // when this returns.
        return Robolectric.buildActivity(CreateAcknowledgementRouterActivity::class.java, check).setup().get()
    }

    /** The form that a passed check opens. */
    private fun openForm(profile: Backend.Profile): Intent = host.nextScreen(openCheck(profile))

    /** The form for [profile], filled in with its first reason, peers and [comment], and sent. */
    private fun recognise(profile: Backend.Profile, comment: String): CreateAcknowledgementActivity {
        val form = Robolectric.buildActivity(CreateAcknowledgementActivity::class.java, openForm(profile)).setup().get()
        val reasons = form.findViewById<RecyclerView>(R.id.acknowledgementReasonsList)
        // Clicking row 0 before both reasons are loaded and a row is laid out would fail, because
        // getChildAt returns null until then.
        host.settleUntil { reasons.adapter?.itemCount == 2 && reasons.childCount > 0 }
        reasons.getChildAt(0).performClick()
        // Choosing peers is what the first test later reads back as role 0.
        form.findViewById<View>(R.id.createAcknowledgementRelationPeers).performClick()
        form.findViewById<EditText>(R.id.commentInput).setText(comment)
        // The form is returned because it started the next screen: callers read that screen from
        // it and hand results back to it.
        form.findViewById<View>(R.id.acknowledgementSubmitButton).performClick()
        return form
    }

    @Test fun aColleagueIsRecognisedAndTheBackendKeepsIt() {
        val profile = colleague()
        // The comment given here is the one the test expects the backend to keep word for word.
        val form = recognise(profile, "Always there when the kitchen is busy")

        // The success screen tells how many are left; closing it leaves for home.
        val done = host.nextScreen(form)
        val success = Robolectric.buildActivity(AckSuccessActivity::class.java, done).setup().get()
        // The remaining count is read from the success screen once this one acknowledgement has
        // been kept.
        assertEquals("You have 9 acknowledgements left.", success.findViewById<TextView>(R.id.ackSuccessMessageText).text.toString())
        success.findViewById<View>(R.id.ackSuccessCloseButton).performClick()
        // The close click only finishes the success screen; handing RESULT_CANCELED back to the
        // form is what sends the form on to home.
        shadowOf(form).receiveResult(done, Activity.RESULT_CANCELED, null)
        assertEquals(HomeActivity::class.java.name, host.nextScreen(form).component!!.className)
        // single() also fails if anything other than exactly one acknowledgement was kept.
        val kept = host.backend.acknowledgements.values.single()
        assertEquals(listOf(profile.id), kept.profileIds)
        // Pairing the reason and role compares both at once: r1 from row 0 and 0 from choosing
        // peers.
        assertEquals("r1" to 0, kept.reasonId to kept.role)
        assertEquals("Always there when the kitchen is busy", kept.comment)
    }

    @Test fun theCompanysQuestionsAreAnsweredBeforeTheSuccessScreen() {
        val profile = colleague()
        // The question's key 7L comes back in the kept answers as the string "7".
        host.backend.companies.values.single().acknowledgementQuestions[7L] = "What did they do?"
        val form = recognise(profile, "Always there when the kitchen is busy")
        // When the company has questions, the screen after sending is the questions list, not the
        // success screen.
        val asked = host.nextScreen(form)
        val questions = Robolectric.buildActivity(AcknowledgementQuestionsActivity::class.java, asked).setup().get()
        val list = questions.findViewById<RecyclerView>(R.id.questionsList)
        host.settleUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // The answer dialog belongs to the child fragment manager of the "questions" fragment, so
        // it cannot be found through the activity's own manager.
        val dialogs = questions.supportFragmentManager.findFragmentByTag("questions")!!.childFragmentManager
        // requireView() throws until the dialog's view exists, so the test waits for the view
        // before reading it.
        host.settleUntil { dialogs.findFragmentByTag("answerQuestion")?.view != null }
        val answer = dialogs.findFragmentByTag("answerQuestion")!!.requireView()
        answer.findViewById<EditText>(R.id.answerEditText).setText("Covered two shifts")
        answer.findViewById<View>(R.id.submitButton).performClick()
        questions.findViewById<View>(R.id.questionsSend).performClick()
        host.settleUntil { questions.isFinishing }
        // The answers are stored on the acknowledgement that sending the form had already kept.
        assertEquals(mapOf("7" to "Covered two shifts"), host.backend.acknowledgements.values.single().answers)

        // RESULT_OK from the questions screen is what moves the form on to the success screen.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, null)
        assertEquals(AckSuccessActivity::class.java.name, host.nextScreen(form).component!!.className)
    }

    @Test fun theAuthorEditsARecognitionFromItsDetail() {
        val profile = colleague()
        val me = host.backend.users.values.first { it.name == "Ana" }
        // Role 2 is seeded and never touched by the edit, so the final check shows that editing
        // keeps the role.
        val kept = Acknowledgement("a1", me.id, listOf(profile.id), me.mainCompanyId).apply { reasonId = "r1"; comment = "Always there when needed"; role = 2 }
        host.backend.acknowledgements[kept.id] = kept
        // The recognition as the recognitions timeline opens it.
        val detail = Robolectric.buildActivity(AcknowledgementDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AcknowledgementDetailActivity::class.java).putExtra("destinationParam", kept.id)).setup().get()
        // The edit item only becomes visible once the detail has loaded, so clicking it earlier
        // would do nothing.
        host.settleUntil { shadowOf(detail).optionsMenu?.findItem(R.id.action_edit)?.isVisible == true }
        shadowOf(detail).clickMenuItem(R.id.action_edit)
        val edit = Robolectric.buildActivity(EditAcknowledgementActivity::class.java, host.nextScreen(detail)).setup().get()
        val reasons = edit.findViewById<RecyclerView>(R.id.acknowledgementReasonsList)
        host.settleUntil { reasons.childCount == 2 }
        assertEquals("Always there when needed", edit.findViewById<EditText>(R.id.commentInput).text.toString())
        // Row 1 is the second reason, so the kept reason changes from r1 to r2.
        reasons.getChildAt(1).performClick()
        edit.findViewById<EditText>(R.id.commentInput).setText("Always there, even on Sundays")
        edit.findViewById<View>(R.id.acknowledgementSubmitButton).performClick()
        // The backend changes the stored object in place, so the seeded kept already shows the
        // edit once the screen finishes.
        host.settleUntil { edit.isFinishing }
        assertEquals(listOf("r2", "Always there, even on Sundays", 2), listOf(kept.reasonId, kept.comment, kept.role))
    }

    @Test fun theFormAsksForAReasonThenARoleThenALongEnoughComment() {
        val form = Robolectric.buildActivity(CreateAcknowledgementActivity::class.java, openForm(colleague())).setup().get()
        val reasons = form.findViewById<RecyclerView>(R.id.acknowledgementReasonsList)
        host.settleUntil { reasons.childCount > 0 }
        val submit = form.findViewById<View>(R.id.acknowledgementSubmitButton)
        // With nothing filled in, the reason is checked first and its toast is shown.
        submit.performClick()
        assertEquals(form.getString(R.string.acknowledgement_reason_required), ShadowToast.getTextOfLatestToast())
        reasons.getChildAt(0).performClick()
        submit.performClick()
        // With a reason but no relation, the role check comes next.
        assertEquals(form.getString(R.string.acknowledgement_role_required), ShadowToast.getTextOfLatestToast())
        form.findViewById<View>(R.id.createAcknowledgementRelationOther).performClick()
        // "Thanks" has 6 characters, fewer than the 10 that the comment error is formatted with.
        form.findViewById<EditText>(R.id.commentInput).setText("Thanks")
        submit.performClick()
        assertEquals(form.getString(R.string.create_internal_rating_comment_error, 10),
            form.findViewById<TextInputLayout>(R.id.acknowledgementCommentLayout).error)
        // None of the three refused sends reached the backend.
        assertEquals(0, host.backend.acknowledgements.size)
    }

    @Test fun aColleagueRecognisedAlreadyIsRefusedWithADialog() {
        val profile = colleague()
        val me = host.backend.users.values.first { it.name == "Ana" }
        // A recognition by the signed-in user of this same profile already exists, and the check
        // refuses a second one.
        host.backend.acknowledgements["a1"] = Acknowledgement("a1", me.id, listOf(profile.id), me.mainCompanyId)
        val router = openCheck(profile)
        host.settleUntil { router.supportFragmentManager.findFragmentByTag("errorDialog") != null }
        // The check shows only its error dialog and opens no further screen.
        assertEquals(null, shadowOf(router).nextStartedActivity)
    }
}
