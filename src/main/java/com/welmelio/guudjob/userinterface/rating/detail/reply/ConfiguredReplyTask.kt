/*
 * Sends the reply as a regular rating response and includes the visibility settings the session
 * holds at send time. The result comes back through a ReplyCallback wrapping this task.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply

import android.content.Context
import app.network.RatingResponseApi
import app.session.SessionManager

class ConfiguredReplyTask(context: Context, ratingId: String)
    : ReplyTask(context, ratingId) {

    override fun doSend() {
        val visibilitySettings = SessionManager
                .getInstance()
                .getVisibilitySettings(context)

        RatingResponseApi().createRegularRatingResponse2(
                ratingId,
                comment,
                visibilitySettings,
                ReplyCallback(this)
        )
    }
}
