/*
 * Shows a summary of a user's performance survey answers and reports back to the screen that
 * opened it. launch puts the answer set, as an array, and the user id into the intent and starts
 * this screen for a result. onCreate sets up the toolbar, and on first creation only it adds a
 * fragment built from those extras. When the fragment signals next, the activity returns RESULT_OK
 * and closes.
 */
package com.welmelio.guudjob.userinterface.rating.performance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import app.rating.performance.PerformanceQuestionsSummaryFragment as PerformanceSurveyFragment
import com.welmelio.guudjob.data.network.models.PerformanceSurveyBlockAnswers
import kotlinx.android.synthetic.main.activity_performance_questions_summary.*

class PerformanceQuestionsSummaryActivity : AppCompatActivity(),
    PerformanceSurveyFragment.Listener {

    companion object Launcher {

        fun launch(activity: AppCompatActivity, requestCode: Int, answers: Set<PerformanceSurveyBlockAnswers>, userId: String) {
            val intent = Intent(activity, PerformanceQuestionsSummaryActivity::class.java)
            val answersArray = answers.toTypedArray()
            // The set is turned into an array for the intent; the answers property reads it back
            // under the same key and turns it into a set again for the fragment.
            intent.putExtra("answers_list", answersArray)
            intent.putExtra("user_id", userId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val answers by lazy {
        intent.getSerializableExtra("answers_list") as Array<PerformanceSurveyBlockAnswers>
    }

    private val userId by lazy {
        // Because of the !!, a launch without user_id fails here instead of passing a null id on.
        intent.getStringExtra("user_id")!!
    }

    private val questionsFragment by lazy {
        PerformanceSurveyFragment.newInstance(answers.toSet(), userId)
    }

    private fun showQuestionsFragment() {
        // Runs only on the first onCreate; after a recreate the restored fragment is kept.
        supportFragmentManager.beginTransaction().add(R.id.mainContainer, questionsFragment).commit()
    }

    override fun onNextClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_questions_summary)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.performance_survey)
        if (savedInstanceState == null) {
            showQuestionsFragment()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
