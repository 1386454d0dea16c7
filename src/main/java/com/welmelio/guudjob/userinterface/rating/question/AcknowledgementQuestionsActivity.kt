/*
 * Supplies the question screen with a RatingQuestionsFragment built from the rating id and its
 * question list, passed to create in that order.
 */
package com.welmelio.guudjob.userinterface.rating.question

import com.welmelio.guudjob.android.models.Question
import rating2.RatingQuestionsFragment

class AcknowledgementQuestionsActivity : QuestionsBaseActivity()
{
    override fun createFragment(questions: List<Question>, ratingId: String): RatingQuestionsFragment
    {
        return RatingQuestionsFragment.create(ratingId, questions)
    }

    companion object
}
