/*
 * Sends the comment as an acknowledgement for the rating, without visibility settings, and reports
 * the result through ReplyCallback.
 */
package com.welmelio.guudjob.userinterface.rating.detail.reply

import android.content.Context
import app.network.RatingResponseApi

class PlainReplyTask(context: Context, ratingId: String)
    : ReplyTask(context, ratingId) {

    override fun doSend() {
        RatingResponseApi()
                .createAcknowledgement(ratingId, comment, ReplyCallback(this))
    }
}
