/*
 * Implements loadQuestions by sending the inherited ratingId and questions as an acknowledgement
 * through a lazily created AnsweredQuestionsSender, with a Listener wrapping this loader for the
 * reply.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.content.Context
import app.network.AnsweredQuestionsSender

class QuestionsLoader internal constructor(context: Context, ratingId: String) : BaseQuestionsLoader(context, ratingId)
{
    private val repository: AnsweredQuestionsSender by lazy {
        AnsweredQuestionsSender()
    }

    override fun loadQuestions()
    {
        repository.sendAcknowledgement(ratingId, questions, Listener(this))
    }
}
