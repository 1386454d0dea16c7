/*
 * Checks the internal service survey about a co-worker, reached from that person's page. Two
 * blocks of one open question each are answered. The summary is built from the intent the survey
 * starts and then confirmed. Its result is handed back to the survey screen by hand, and only then
 * do answers reach host.backend. Each block is also checked for layout: the question shows whole,
 * the title sits above the field, the block name sits above the questions, and only close and
 * continue show.
 */
package com.welmelio.guudjob.userinterface.rating.survey

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.guudjob.aconnect.startFromUserPage
import com.guudjob.aconnect.shownButtons
import com.guudjob.aconnect.viewsOf
import com.welmelio.guudjob.userinterface.rating.performance.assertQuestionOnScreen
import com.welmelio.guudjob.userinterface.rating.performance.firstQuestionOnScreen
import backend.addSurvey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The company's internal service survey about a co-worker, from their page, block by block, then the summary. */
@RunWith(RobolectricTestRunner::class)
class InternalSurveyTest {
    /**
     * The rule gives each test its own host and backend.
     */
    @get:Rule val host = AppHost()

    @Test fun theAnswersAboutACoWorkerAreKeptOnceTheSummaryIsConfirmed() {
        val me = host.signedInUser(loaded = true)
        val main = host.backend.addCompany("Acme")
        // The user and the co-worker share the main company, and the co-worker's profile sits at a
        // company created under it.
        me.mainCompanyId = main.id
        val mia = host.backend.addUser("Mia", "Diaz", "mia@example.com", "pw").apply { mainCompanyId = main.id }
        val profile = host.backend.addProfile(mia, "Waiter", host.backend.addCompany("Acme North", main))
        // This addSurvey takes a type, a company id, a name and pairs of block title and question
        // texts.
        host.backend.addSurvey("internal_service", main.id, "Service", "Help" to listOf("How did Mia help?"), "Ideas" to listOf("What would you change?"))

        val survey = Robolectric.buildActivity(InternalSurveyActivity::class.java,
            host.startFromUserPage(mia.id, R.string.user_detail_header_survey)).setup().get()
        listOf("She covered my shift", "Nothing at all").forEach { text ->
            var answer: EditText? = null
            // Finds the first shown empty field. Fields already answered are filled, so this picks
            // the current block's question. The var is set inside the condition so that it is
            // available once the wait ends.
            host.settleUntil { answer = viewsOf<EditText>(survey.window.decorView).firstOrNull { it.isShown && it.text.isEmpty() }; answer != null }
            // The field's parent is its question row.
            assertQuestionOnScreen(answer!!.parent as View)
            answer!!.setText(text)
            // Only the screen's own buttons show, and each question's title stands above its field.
            assertEquals(listOf(R.id.cmdClose, R.id.cmdContinue), shownButtons(survey.window.decorView))
            val question = answer!!.parent as ViewGroup
            // Child indices within the row put the title before the field.
            assertTrue(question.indexOfChild(question.findViewById(R.id.txtQuestionTitle)) < question.indexOfChild(answer))
            // Its block name stands above its questions, and the other survey screens' toolbar does not show.
            val name = viewsOf<View>(survey.window.decorView).single { it.id == R.id.tv_title && it.isShown }
            // The name's bottom must not pass the top of the question list, and the toolbar must
            // be hidden.
            assertTrue(name.bottom <= (question.parent as View).top && !survey.findViewById<View>(R.id.toolbar).isShown)
            survey.findViewById<View>(R.id.cmdContinue).performClick()
        }
        val toSummary = host.nextScreen(survey)
        val summary = Robolectric.buildActivity(InternalSurveySummaryActivity::class.java, toSummary).setup().get()
        // Nothing is sent yet; the answers wait for the summary's confirmation.
        assertEquals(0, host.backend.surveyAnswers.size)
        host.settleUntil { summary.findViewById<View>(R.id.bt_next) != null }
        summary.findViewById<View>(R.id.bt_next).performClick()
        // The summary's result code is fed back to the survey screen by hand, and only then does
        // it send the answers and finish.
        shadowOf(survey).receiveResult(toSummary, shadowOf(summary).resultCode, null)
        host.settleUntil { survey.isFinishing }
        // Each answer is stored in block order against the co-worker's profile.
        assertEquals(listOf("She covered my shift" to profile.id, "Nothing at all" to profile.id),
            host.backend.surveyAnswers.map { it.content to it.profileId })
    }

    @Test fun anAnswerChangedAfterGoingBackIsTheOneKept() {
        val me = host.signedInUser(loaded = true)
        val main = host.backend.addCompany("Acme")
        me.mainCompanyId = main.id
        val mia = host.backend.addUser("Mia", "Diaz", "mia@example.com", "pw").apply { mainCompanyId = main.id }
        host.backend.addProfile(mia, "Waiter", host.backend.addCompany("Acme North", main))
        val blocks = host.backend.addSurvey("internal_service", main.id, "Service", "Help" to listOf("How did Mia help?"),
            "Ideas" to listOf("What would you change?")).blocks

        val survey = Robolectric.buildActivity(InternalSurveyActivity::class.java,
            host.startFromUserPage(mia.id, R.string.user_detail_header_survey)).setup().get()
        val next = survey.findViewById<View>(R.id.cmdContinue)
        answerOf(survey, blocks[0].id).setText("She covered my shift")
        next.performClick()
        answerOf(survey, blocks[1].id).setText("Nothing at all")
        next.performClick()
        // From the summary, back to the first block, and on to the second again to change its answer.
        host.nextScreen(survey)
        survey.onBackPressed()
        // Waits for the first block to show whole before moving on.
        answerOf(survey, blocks[0].id)
        next.performClick()
        val ideas = answerOf(survey, blocks[1].id)
        // The second block still shows its earlier answer.
        assertEquals("Nothing at all", ideas.text.toString())
        ideas.setText("More staff")
        next.performClick()
        // A fresh summary intent is taken after the second pass.
        val toSummary = host.nextScreen(survey)
        val summary = Robolectric.buildActivity(InternalSurveySummaryActivity::class.java, toSummary).setup().get()
        host.settleUntil { summary.findViewById<View>(R.id.bt_next) != null }
        summary.findViewById<View>(R.id.bt_next).performClick()
        shadowOf(survey).receiveResult(toSummary, shadowOf(summary).resultCode, null)
        host.settleUntil { survey.isFinishing }
        // Exactly two answers are stored, with the changed one in place of the first pass's
        // answer.
        assertEquals(listOf("She covered my shift", "More staff"), host.backend.surveyAnswers.map { it.content })
    }

    /** The answer field of the one question of the block [blockId] that [survey] shows, once on screen. */
    private fun answerOf(survey: InternalSurveyActivity, blockId: String): EditText =
        host.firstQuestionOnScreen { survey.supportFragmentManager.findFragmentByTag(blockId)?.view?.findViewById(R.id.rv_questionList) }
            .getChildAt(0).findViewById(R.id.edtOpenQuestionResponse)
}
