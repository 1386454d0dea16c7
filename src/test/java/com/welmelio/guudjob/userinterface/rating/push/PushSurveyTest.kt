/*
 * Checks the push survey flow from notification to result. A two-block survey is seeded with a
 * received_push_survey notification and opened through openNewestNotification. It is submitted
 * once with nothing filled in to see it refused, then answered block by block. The same intent
 * then shows that an answered survey closes itself with an error toast.
 */
package com.welmelio.guudjob.userinterface.rating.push

import android.view.View
import backend.addSurvey
import com.afollestad.materialdialogs.MaterialDialog
import backend.surveys
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyResultsActivity
import com.welmelio.guudjob.userinterface.rating.performance.answerFields
import com.welmelio.guudjob.userinterface.rating.performance.openNewestNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A push survey opened from its notification: no block is sent with a required answer missing; answered block by block to its result; once answered it is refused. */
@RunWith(RobolectricTestRunner::class)
class PushSurveyTest {
    /**
     * The rule gives this test its own host and backend.
     */
    @get:Rule val host = AppHost()

    @Test fun aPushSurveyIsAnsweredOnceAndShowsItsResult() {
        val user = host.signedInUser(loaded = true)
        // There is no company (null) and push is true; each inner list is one block holding one
        // question.
        val survey = host.backend.addSurvey("Pulse", null, listOf(listOf("Mood" to listOf()), listOf("Ideas" to listOf())), push = true)
        // The notification names the survey, a profile id "p1" and only the first block.
        host.backend.notify(user, "received_push_survey", mapOf("survey" to mapOf("id" to survey.id, "name" to survey.name),
            "profile" to mapOf("id" to "p1"), "blocks" to listOf(mapOf("id" to survey.blocks[0].id))))
        val intent = host.openNewestNotification()
        assertEquals(PushSurveyActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PushSurveyActivity::class.java, intent).setup().get()
        // Waits for the first block's field to be on screen before the empty submit.
        host.answerFields(screen, survey.blocks[0].id)
        screen.findViewById<View>(R.id.submitButton).performClick()   // the required answer is missing
        // The refusal is a dialog, and nothing reaches the backend.
        assertTrue((ShadowDialog.getLatestDialog() as MaterialDialog).isShowing)
        assertTrue(host.backend.surveys.responses.isEmpty())
        // Each submit sends the current block and moves on; the last one finishes the survey.
        survey.blocks.forEachIndexed { i, block ->
            host.answerFields(screen, block.id).single().setText("Answer $i")
            screen.findViewById<View>(R.id.submitButton).performClick()
        }
        // A finished push survey opens the same results screen as performance surveys.
        assertEquals(PerformanceSurveyResultsActivity::class.java.name, host.nextScreen(screen).component!!.className)
        val response = host.backend.surveys.responses.single()
        assertTrue(response.finished)
        assertEquals(listOf("Answer 0", "Answer 1"), survey.blocks.map { response.answers[it.questions[0].id] })

        // A fresh screen built from the same intent finishes itself once it learns the survey was
        // answered.
        val again = Robolectric.buildActivity(PushSurveyActivity::class.java, intent).setup().get()
        host.settleUntil { again.isFinishing }
        assertEquals(again.getString(R.string.survey_already_answered_error), ShadowToast.getTextOfLatestToast())
    }
}
