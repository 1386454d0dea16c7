/*
 * Builds a company with a manager (the signed-in user) and two colleagues, adds a survey with a
 * single block, and sends the manager a notification that links to it. The intent the notification
 * opens is used twice to build the to-do list activity: once before an evaluation and once after
 * it. Between the two, the first colleague is evaluated through PerformanceSurveyActivity. That
 * evaluation must leave only the other colleague on the list.
 */
package com.welmelio.guudjob.userinterface.agileFeedback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.addSurvey
import backend.companyJson
import com.guudjob.aconnect.AppHost
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.rating.performance.PerformanceSurveyActivity
import com.welmelio.guudjob.userinterface.rating.performance.answerFields
import com.welmelio.guudjob.userinterface.rating.performance.chooseFirstInDialog
import com.welmelio.guudjob.userinterface.rating.performance.laidOut
import com.welmelio.guudjob.userinterface.rating.performance.openNewestNotification
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The colleagues still to evaluate in a survey, from its notification; one evaluated leaves the list. */
@RunWith(RobolectricTestRunner::class)
class AgileFeedbackTest {
    @get:Rule val host = AppHost()

    @Test fun anEvaluatedColleagueLeavesTheToDoList() {
        val user = host.signedInUser(loaded = true)
        val company = host.backend.addCompany("Acme North")
        host.backend.addProfile(user, "Manager", company)
        // Two colleagues with a "Cook" profile in the same company, which is why the first list
        // holds 2 rows.
        listOf("Leo", "Mia").forEach { host.backend.addProfile(host.backend.addUser(it, "Diaz", "$it@example.com", "pw"), "Cook", company) }
        // The survey has one block, "Strengths", with an empty list. Its first block's id is used
        // for the answer fields below.
        val survey = host.backend.addSurvey("Review", company, listOf(listOf("Strengths" to listOf())))
        // The notification's extra data carries the company and the survey, marked as not a
        // self-evaluation.
        host.backend.notify(user, "performance_survey_created_with_link", mapOf("company" to companyJson(company),
            "survey" to mapOf("id" to survey.id, "name" to survey.name, "is_self_evaluation" to false)))
        val intent = host.openNewestNotification()
        assertEquals(AgileFeedbackToDoListActivity::class.java.name, intent.component!!.className)

        // Each call builds a new activity from the same intent, so the second list is loaded again
        // after the evaluation.
        fun open() = Robolectric.buildActivity(AgileFeedbackToDoListActivity::class.java, intent).setup().get()
        fun list(todo: AgileFeedbackToDoListActivity) = todo.findViewById<RecyclerView>(R.id.fragmentAgileFeedbackProfileSearchRecyclerView)
        val todo = open()
        host.settleUntil { list(todo).adapter!!.itemCount == 2 }
        // laidOut lets the row views exist before the first colleague's row is clicked.
        laidOut(list(todo)).getChildAt(0).findViewById<View>(R.id.itemProfileSearchConstraintLayout).performClick()
        val evaluation = shadowOf(todo).nextStartedActivity
        assertEquals(PerformanceSurveyActivity::class.java.name, evaluation.component!!.className)

        val screen = Robolectric.buildActivity(PerformanceSurveyActivity::class.java, evaluation).setup().get()
        // Answers the dialog the survey screen opens first by picking its first option.
        host.chooseFirstInDialog()
        // The block must show exactly one answer field. Filling it and pressing next ends the
        // evaluation, and the screen finishing is the signal the test waits for.
        host.answerFields(screen, survey.blocks[0].id).single().setText("Calm")
        screen.findViewById<View>(R.id.nextButton).performClick()
        host.settleUntil { screen.isFinishing }

        val after = open()
        // After the evaluation the list shrinks from 2 rows to 1, and the remaining row is the
        // second colleague.
        host.settleUntil { list(after).adapter!!.itemCount == 1 }
        assertEquals("Mia Diaz", laidOut(list(after)).getChildAt(0).findViewById<android.widget.TextView>(R.id.itemProfileSearchName).text.toString())
    }
}
