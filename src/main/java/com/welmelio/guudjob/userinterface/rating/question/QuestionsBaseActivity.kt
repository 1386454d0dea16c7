/*
 * Hosts one questions fragment built by the subclass, and finishes when that fragment reports the
 * answers sent or skipped. onCreate reads the extras and adds the fragment only on first creation.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Question

/**
 * Hosts the extra questions of the rating in extras "ratingId" and "questions". Sent answers end
 * the screen with RESULT_OK; skipping ends it cancelled.
 */
abstract class QuestionsBaseActivity : AppCompatActivity(), QuestionsFragment.Listener {

    protected abstract fun createFragment(questions: List<Question>, ratingId: String): QuestionsFragment

    @Suppress("UNCHECKED_CAST")
    private fun readQuestions(): List<Question> =
        intent.getParcelableArrayListExtra<Question>("questions")
            ?: (intent.getSerializableExtra("questions") as? List<Question>).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        setSupportActionBar(findViewById<Toolbar>(R.id.questionsToolbar))

        // After recreation the restored fragment, with its saved answers, is kept instead of a
        // fresh one being added.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.questionsContainer,
                    createFragment(readQuestions(), intent.getStringExtra("ratingId") ?: ""),
                    FRAGMENT_TAG
                )
                .commit()
        }
    }

    override fun onQuestionsSent() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onQuestionsSkipped() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish()
    }

    companion object {
        private const val FRAGMENT_TAG = "questions"
    }
}
