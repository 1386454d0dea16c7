/*
 * Sends a rating's answered questions and reports the outcome to the questions screen. send stores
 * the answers, marks the screen as sending and calls the subclass's loadQuestions, whose request
 * replies through a Listener. The Listener turns every reply into onSent, or into onSendFailed
 * with a message. The screen is held weakly and can be swapped or cleared with attach.
 */
package com.welmelio.guudjob.userinterface.rating.question

import android.content.Context
import app.network.AnsweredQuestionsSender
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Question
import java.lang.ref.WeakReference

/**
 * Sends the answered extra questions of one rating; subclasses pick the endpoint in
 * loadQuestions, which reports through Listener.
 */
abstract class BaseQuestionsLoader(private val context: Context, protected val ratingId: String) {

    /**
     * Replaced on every send, so loadQuestions always sees the latest answers.
     */
    protected var questions: List<Question> = emptyList()

    private var fragmentRef = WeakReference<QuestionsFragment>(null)

    protected abstract fun loadQuestions()

    fun attach(fragment: QuestionsFragment?) {
        fragmentRef = WeakReference(fragment)
    }

    /**
     * Nothing here blocks a second send; the screen disables its send button while sending.
     */
    fun send(answered: List<Question>) {
        questions = answered
        fragmentRef.get()?.setSending(true)
        loadQuestions()
    }

    private fun onSent() {
        fragmentRef.get()?.onQuestionsSent()
    }

    /**
     * Called from the nested Listener, which Kotlin lets reach these private members.
     */
    private fun onSendFailed(messageRes: Int) {
        fragmentRef.get()?.onSendFailed(context.getString(messageRes))
    }

    /**
     * Holds the loader weakly, so a reply arriving after the screen is gone is dropped.
     */
    class Listener(loader: BaseQuestionsLoader) : AnsweredQuestionsSender.AnsweredQuestionsCallback {

        private val loaderRef = WeakReference(loader)

        override fun onSuccess() {
            loaderRef.get()?.onSent()
        }

        override fun onNetworkError() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_network_error)
        }

        override fun onUserBlocked() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_user_blocked_error)
        }

        override fun onUserBanned() {
            loaderRef.get()?.onSendFailed(R.string.mail_login_user_banned)
        }

        /**
         * Authentication, permission, unknown-error and missing-user replies all share the generic
         * message.
         */
        override fun onAuthenticationFailure() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_generic_error)
        }

        override fun onForbiddenFailure() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_generic_error)
        }

        override fun onUnknownError() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_generic_error)
        }

        override fun onUserNoLongerExists() {
            loaderRef.get()?.onSendFailed(R.string.popup_text_generic_error)
        }

        /**
         * The account details passed here are not used, and the user only sees the generic error.
         */
        override fun onNeedToConfirmMail(userId: String?, email: String?, accessToken: String?, refreshToken: String?) {
            loaderRef.get()?.onSendFailed(R.string.popup_text_generic_error)
        }
    }
}
