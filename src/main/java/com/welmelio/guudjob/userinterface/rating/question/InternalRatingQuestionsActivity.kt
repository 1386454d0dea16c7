/*
 * Fills the shared questions screen with an InternalRatingQuestionsFragment built from the extras'
 * rating id and questions.
 */
package com.welmelio.guudjob.userinterface.rating.question

import com.welmelio.guudjob.android.models.Question

/**
 * Extra questions asked after an internal rating.
 */
class InternalRatingQuestionsActivity : QuestionsBaseActivity() {

    override fun createFragment(questions: List<Question>, ratingId: String): QuestionsFragment =
        InternalRatingQuestionsFragment.create(ratingId, questions)
}
