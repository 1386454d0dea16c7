package com.welmelio.guudjob.userinterface.rating.question

import android.content.Context
import android.os.Bundle
import app.network.AnsweredQuestionsSender
import com.welmelio.guudjob.android.models.Question

/**
 * Extra questions asked after an internal rating.
 */
class InternalRatingQuestionsActivity : QuestionsBaseActivity() {
    override fun createFragment(questions: List<Question>, ratingId: String): QuestionsFragment =
        InternalRatingQuestionsFragment().apply {
            arguments = Bundle().apply {
                putString("ratingId", ratingId)
                putParcelableArrayList("questions", ArrayList(questions))
            }
        }
}

class InternalRatingQuestionsFragment : QuestionsFragment() {
    override fun createAdapter(): BaseQuestionsLoader =
        InternalRatingQuestionsLoader(requireContext(), requireArguments().getString("ratingId")!!)
}

/**
 * Sends the answers to the extra questions of an internal rating.
 */
class InternalRatingQuestionsLoader(context: Context, ratingId: String) : BaseQuestionsLoader(context, ratingId) {
    override fun loadQuestions() {
        AnsweredQuestionsSender().sendInternalRating(ratingId, questions, Listener(this))
    }
}
