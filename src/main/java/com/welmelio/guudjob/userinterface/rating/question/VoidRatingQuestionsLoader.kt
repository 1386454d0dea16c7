/*
 * Supplies the open-rating request used by BaseQuestionsLoader.send, with replies routed through a
 * Listener that holds this loader weakly.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.content.Context
import app.network.AnsweredQuestionsSender

/**
 * Sends the answers to the extra questions of an open rating.
 */
class VoidRatingQuestionsLoader(context: Context, ratingId: String) : BaseQuestionsLoader(context, ratingId) {

    override fun loadQuestions() {
        AnsweredQuestionsSender().sendOpenRating(ratingId, questions, Listener(this))
    }
}
