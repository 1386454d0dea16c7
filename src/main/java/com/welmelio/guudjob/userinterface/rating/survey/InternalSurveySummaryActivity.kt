/*
 * Shows a read-only summary of survey answers inside SurveySummaryFragment and reports to the
 * caller whether the user confirmed. The start method packs the answers and user id into the
 * intent, and the lazy fields read them back when the fragment is first built. The activity
 * returns RESULT_OK only when the fragment calls onNextClicked.
 */
package com.welmelio.guudjob.userinterface.rating.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.guudjob.aconnect.R
import com.welmelio.guudjob.data.network.models.InternalSurveyBlockAnswers
import kotlinx.android.synthetic.main.activity_performance_questions_summary.*
import rating.survey.SurveySummaryFragment

class InternalSurveySummaryActivity :
    AppCompatActivity(),
    SurveySummaryFragment.Listener {

    /**
     * The set travels as a typed array because an intent extra needs a Serializable value. This
     * cast expects the extra that start puts in.
     */
    private val answersList: Array<InternalSurveyBlockAnswers> by lazy {
        intent.getSerializableExtra(IntentData.ANSWERS_LIST) as Array<InternalSurveyBlockAnswers>
    }

    private val userId: String by lazy { intent.getStringExtra(IntentData.USER_ID)!! }

    /**
     * The fragment is built lazily, so it is created only when showSummaryFragment first adds it.
     * After recreation this field is never read.
     */
    private val fragment: SurveySummaryFragment by lazy { SurveySummaryFragment.newInstance(answersList.toSet(), userId) }

    companion object {
        fun start(activity: AppCompatActivity, requestCode: Int, answers: Set<InternalSurveyBlockAnswers>, userId: String) {
            val intent =
                Intent(activity, InternalSurveySummaryActivity::class.java)
            intent.putExtra(IntentData.ANSWERS_LIST, answers.toTypedArray())
            intent.putExtra(IntentData.USER_ID, userId)
            // The request code comes back to the caller's onActivityResult, with RESULT_OK only if
            // the user pressed next.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private fun showSummaryFragment() {
        supportFragmentManager.beginTransaction()
            .add(
                R.id.mainContainer,
                fragment
            )
            .commit()
    }

    override fun onNextClicked() {
        // This is the only place that sets a result; leaving through back or up finishes with the
        // platform default, RESULT_CANCELED.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_performance_questions_summary)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.user_detail_header_survey))

        // The fragment is added on first creation only; after recreation the fragment manager
        // restores the existing instance.
        if (savedInstanceState == null) {
            showSummaryFragment()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up acts exactly like back, so it never reports RESULT_OK.
        onBackPressed()
        return true
    }

    private object IntentData {
        const val ANSWERS_LIST = "answers_list"
        const val USER_ID = "user_id"
    }
}
