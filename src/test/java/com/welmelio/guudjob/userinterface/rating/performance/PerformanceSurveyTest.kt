/*
 * Drives the performance-survey screens under Robolectric against the backend's SurveyStore. Each
 * test builds a self-evaluation survey and the notification that invites to it, then opens the
 * screen that notification points to. Answers flow from text fields, checkboxes and score rows,
 * through the next and save-draft buttons, into the stored response's answers, which are keyed by
 * question id. Reopening the same intent shows how drafts and finished responses come back. Rather
 * than asserting straight after a click, tests wait with settleUntil on something they can
 * observe: a toast count, a stored response or a dialog.
 */
package com.welmelio.guudjob.userinterface.rating.performance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.rating.RateItem
import backend.SurveyStore
import backend.addSurvey
import backend.companyJson
import backend.surveys
import com.afollestad.materialdialogs.MaterialDialog
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.BlockQuestionResponse
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import com.welmelio.guudjob.userinterface.views.ratingselector.RateSelectorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A self-evaluation opened from its notification: a draft kept and reopened; answered block by block to its result, then no longer offered. */
@RunWith(RobolectricTestRunner::class)
class PerformanceSurveyTest {
    /**
     * Every helper below reads the signed-in user and the backend through this rule.
     */
    @get:Rule val host = AppHost()

    /** A survey of blocks of [perBlock] questions (two one-question blocks unless told, open unless given [options]) for the user's profile, and the notification that invites to it. */
    private fun selfEvaluation(questions: List<String> = listOf("Strengths", "Goals"), options: Map<String, List<String>> = mapOf(), perBlock: Int = 1): SurveyStore.Survey {
        val user = host.signedInUser(loaded = true)
        val company = host.backend.addCompany("Acme North")
        val profile = host.backend.addProfile(user, "Cook", company)
        // chunked splits the titles into blocks in order: five titles with perBlock 2 give blocks
        // of 2, 2 and 1. Each title is paired with its options or an empty list, so Question
        // starts as "type_open" when there are none and "type_close" otherwise. addSurvey also
        // opens a period covering this month.
        val survey = host.backend.addSurvey("Review", company, questions.chunked(perBlock).map { block -> block.map { it to options[it].orEmpty() } })
        // The payload ties the notification to this survey and to the user's own profile. The
        // backend keys each response by user, profile and period (see SurveyStore.response), so
        // drafts made from this notification land on one response.
        host.backend.notify(user, "performance_survey_created_with_link", mapOf("company" to companyJson(company),
            "survey" to mapOf("id" to survey.id, "name" to survey.name, "profile_id" to profile.id, "is_self_evaluation" to true)))
        return survey
    }

    /** Opens the survey screen and picks the open period. */
    private fun open(intent: Intent): PerformanceSurveyActivity {
        // Checks the notification's target first, so a wrong target fails here rather than as a
        // missing view later.
        assertEquals(PerformanceSurveyActivity::class.java.name, intent.component!!.className)
        // The survey_periods route returns at most the one current period, so picking the first
        // dialog entry chooses the period addSurvey opened.
        return Robolectric.buildActivity(PerformanceSurveyActivity::class.java, intent).setup().get().also { host.chooseFirstInDialog() }
    }

    /** The question list of the block [blockId] that [screen] shows, once it has rows. */
    private fun questions(screen: PerformanceSurveyActivity, blockId: String): RecyclerView {
        // Each block's fragment is tagged with its block id. The lambda looks it up again on every
        // poll because neither the fragment nor its view need exist yet.
        val list = { screen.supportFragmentManager.findFragmentByTag(blockId)?.view?.findViewById<RecyclerView>(R.id.questionsList) }
        host.settleUntil { (list()?.childCount ?: 0) > 0 }
        return list()!!
    }

    @Test fun aSavedDraftReopensWithItsAnswers() {
        val survey = selfEvaluation()
        val intent = host.openNewestNotification()
        val first = open(intent)
        host.answerFields(first, survey.blocks[0].id).single().setText("Patience")
        first.findViewById<View>(R.id.saveDraftButton).performClick()
        // singleOrNull keeps the condition false while there are no responses or several, so the
        // wait also demands exactly one response holding just this answer.
        host.settleUntil { host.backend.surveys.responses.singleOrNull()?.answers?.values?.toList() == listOf("Patience") }
        // A draft save leaves the response open, which is what later lets the period be offered
        // again.
        assertFalse(host.backend.surveys.responses.single().finished)

        // While the response is unfinished, survey_periods now returns its
        // survey_response_draft_id, and reopening loads the answers through the draft route.
        val again = open(intent)
        assertEquals("Patience", host.answerFields(again, survey.blocks[0].id).single().text.toString())
    }

    @Test fun aSecondDraftSavesTheAnswersGivenSinceTheFirst() {
        val survey = selfEvaluation()
        val screen = open(host.openNewestNotification())
        host.answerFields(screen, survey.blocks[0].id).single().setText("Patience")
        screen.findViewById<View>(R.id.saveDraftButton).performClick()
        // Waiting for the first toast keeps the second save from being sent before the first one
        // has been answered.
        host.settleUntil { ShadowToast.shownToastCount() == 1 }
        screen.findViewById<View>(R.id.nextButton).performClick()
        host.answerFields(screen, survey.blocks[1].id).single().setText("Lead")
        screen.findViewById<View>(R.id.saveDraftButton).performClick()
        host.settleUntil { ShadowToast.shownToastCount() == 2 }

        // response() finds the existing response by survey, user, profile and period, and keep
        // overwrites only the question ids sent. Both saves therefore add up on one response.
        val draft = host.backend.surveys.responses.single()
        assertFalse(draft.finished)
        assertEquals(listOf("Patience", "Lead"), survey.blocks.map { draft.answers[it.questions[0].id] })
    }

    @Test fun aBlockShownAgainKeepsTheAnswerChangedOnIt() {
        val survey = selfEvaluation(listOf("Strengths", "Goals", "Needs"))
        val screen = open(host.openNewestNotification())
        val next = screen.findViewById<View>(R.id.nextButton)
        host.answerFields(screen, survey.blocks[0].id).single().setText("Patience")
        next.performClick()
        host.answerFields(screen, survey.blocks[1].id).single().setText("Lead")
        // Back returns to the first block; the next call only reaches its fields again before
        // going forward.
        screen.onBackPressed()
        host.answerFields(screen, survey.blocks[0].id)
        // Back to the second block, it shows the answer left there; changed, then on to the third and back again.
        next.performClick()
        val goals = host.answerFields(screen, survey.blocks[1].id).single()
        assertEquals("Lead", goals.text.toString())
        goals.setText("Lead the kitchen")
        next.performClick()
        host.answerFields(screen, survey.blocks[2].id)
        screen.onBackPressed()
        // The edited text must come back, not "Lead" as it was first loaded.
        assertEquals("Lead the kitchen", host.answerFields(screen, survey.blocks[1].id).single().text.toString())
    }

    @Test fun answeringEveryBlockFinishesTheSurveyAndShowsItsResult() {
        val survey = selfEvaluation()
        val intent = host.openNewestNotification()
        val screen = open(intent)
        // Each block is answered and then pressed on; after the last block, which has no next
        // block, the screen moves to the results.
        survey.blocks.forEachIndexed { i, block ->
            host.answerFields(screen, block.id).single().setText("Answer $i")
            screen.findViewById<View>(R.id.nextButton).performClick()
        }
        val results = host.nextScreen(screen)
        assertEquals(PerformanceSurveyResultsActivity::class.java.name, results.component!!.className)
        val response = host.backend.surveys.responses.single()
        assertEquals(listOf("Answer 0", "Answer 1"), survey.blocks.map { response.answers[it.questions[0].id] })
        val shown = Robolectric.buildActivity(PerformanceSurveyResultsActivity::class.java, results).setup().get()
        // resultJson builds the full name from the user's name and surname, and the results screen
        // shows it in capitals.
        assertEquals("ANA RUIZ", shown.findViewById<TextView>(R.id.text_survey_name).text.toString())

        // Answered, the period is no longer offered.
        val again = Robolectric.buildActivity(PerformanceSurveyActivity::class.java, intent).setup().get()
        host.settleUntil { (ShadowDialog.getLatestDialog() as MaterialDialog).isShowing }
        assertEquals(again.getString(R.string.create_internal_survey_period_not_available),
            ShadowDialog.getLatestDialog().findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString())
    }

    @Test fun aMultipleChoiceShownAgainKeepsItsChoices() {
        val survey = selfEvaluation(listOf("Stations", "Goals"), mapOf("Stations" to listOf("Grill", "Pastry", "Bar")))
        // Changing the question after addSurvey still takes effect, because blockJson reads type,
        // multiple and maxChoices each time a block is served.
        val question = survey.blocks[0].questions[0].apply { type = "type_close_custom"; multiple = true; maxChoices = 2 }
        val screen = open(host.openNewestNotification())
        val next = screen.findViewById<View>(R.id.nextButton)
        // Rebuilt on every call, since the row is bound afresh after coming back to the block.
        fun choices(): List<CheckBox> {
            val options = questions(screen, survey.blocks[0].id).getChildAt(0).findViewById<ViewGroup>(R.id.optionsContainer)
            return (0 until options.childCount).map { options.getChildAt(it) as CheckBox }
        }
        // Ticks the first two of three options, so the expected state is true, true, false.
        choices().take(2).forEach { it.performClick() }
        next.performClick()
        host.answerFields(screen, survey.blocks[1].id)
        screen.onBackPressed()
        assertEquals(listOf(true, true, false), choices().map { it.isChecked })
        next.performClick()
        host.answerFields(screen, survey.blocks[1].id).single().setText("Lead")
        next.performClick()
        host.settleUntil { host.backend.surveys.responses.singleOrNull()?.finished == true }
        // Option ids are the question id, a dash and the option's index, and keep joins an array
        // answer with commas. Grill and Pastry are therefore stored as "<id>-0,<id>-1".
        assertEquals("${question.id}-0,${question.id}-1", host.backend.surveys.responses.single().answers[question.id])
    }

    @Test fun choosingTenInAnEnpsQuestionSendsTen() {
        val survey = selfEvaluation(listOf("Would you recommend working here?"))
        val question = survey.blocks[0].questions[0].apply { type = "type_enps" }
        val screen = open(host.openNewestNotification())
        questions(screen, survey.blocks[0].id).getChildAt(0).findViewById<View>(R.id.value10).performClick()
        screen.findViewById<View>(R.id.nextButton).performClick()
        host.settleUntil { host.backend.surveys.responses.singleOrNull()?.finished == true }
        assertEquals("10", host.backend.surveys.responses.single().answers[question.id])
    }

    @Test fun aScoreRowShownAgainForAnUnansweredQuestionShowsNoScore() {
        // Puts all sixteen questions in one block; 169 then alternates them, eNPS at even indexes
        // and closed scores at odd ones.
        val survey = selfEvaluation((1..16).map { "Question $it" }, perBlock = 16)
        survey.blocks[0].questions.forEachIndexed { i, question -> question.type = if (i % 2 == 0) "type_enps" else "type_close" }
        val screen = open(host.openNewestNotification())
        val rows = questions(screen, survey.blocks[0].id)
        val answered = listOf(rows.getChildAt(0), rows.getChildAt(1))
        // Row 0 is eNPS and gets a 10; row 1 is a closed score and gets the fifth selector option.
        answered[0].findViewById<View>(R.id.value10).performClick()
        answered[1].findViewById<RateSelectorView>(R.id.rateSelector).getChildAt(4).performClick()
        // Sixty scrolls of ten pixels move 600 pixels down, so the two answered rows are recycled
        // for later positions, as 177 checks.
        repeat(60) { rows.scrollBy(0, 10) }
        // The answered rows now show unanswered questions further down, with nothing chosen.
        answered.forEach { row -> assertTrue(rows.getChildAdapterPosition(row) > 1) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.filter { rows.getChildAdapterPosition(it) > 1 }.forEach { row ->
            row.findViewById<RadioGroup>(R.id.parent_nps_radio_group)?.let { assertEquals(View.NO_ID, it.checkedRadioButtonId) }
            row.findViewById<RateSelectorView>(R.id.rateSelector)?.let { assertEquals(RateItem.NONE, it.value) }
        }
    }

    /** The questions summary (no screen opens it for the types the app passes): each block's answers under its title, for the user; next confirms. */
    @Test fun theSummaryListsTheAnswersAndConfirms() {
        val user = host.signedInUser(loaded = true)
        val answers = listOf("Strengths" to "Patience", "Goals" to "Lead").mapIndexed { i, (question, answer) ->
            PerformanceSurveyBlockAnswers("${i + 1}", listOf(BlockQuestionResponse("q$i", answer, questionTitle = question)), "Review ${i + 1}")
        }
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PerformanceQuestionsSummaryActivity.launch(caller, 1, answers.toSet(), user.id)
        val summary = Robolectric.buildActivity(PerformanceQuestionsSummaryActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Waits until the header shows the signed-in user's name, loaded for the user id passed to
        // launch.
        host.settleUntil { summary.findViewById<TextView>(R.id.headerText).text.contains("Ana Ruiz") }
        // Four rows: two blocks, each with a title row and one answer row.
        assertEquals(4, summary.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        summary.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)
    }
}
