/*
 * Fills the shared questions screen with a VoidRatingQuestionsFragment built from the extras'
 * rating id and questions.
 */
package com.welmelio.guudjob.userinterface.rating.question

import com.welmelio.guudjob.android.models.Question

/**
 * Extra questions asked after an open rating.
 */
class VoidRatingQuestionsActivity : QuestionsBaseActivity() {

    override fun createFragment(questions: List<Question>, ratingId: String): QuestionsFragment =
        VoidRatingQuestionsFragment.create(ratingId, questions)
}
