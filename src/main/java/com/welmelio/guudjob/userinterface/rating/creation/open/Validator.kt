/*
 * Checks a rating's comment and score before submission and signals failure by throwing. A comment
 * shorter than a configured minimum fails first, then a missing rating.
 */
package com.welmelio.guudjob.userinterface.rating.creation.open

import android.content.Context
import com.guudjob.aconnect.R
import com.welmelio.guudjob.Guudjob

class Validator(private val context: Context = Guudjob.getInstance()) {

    @Throws(Exception::class)
    fun validate(comment: String, rating: Int?) {
        // The comment check comes first, so when both fail TooShortCommentException is thrown.
        if (comment.length < context.resources.getInteger(R.integer.min_length_comment)) {
            throw TooShortCommentException()
        }
        rating ?: throw MissingRatingException()
    }

    class TooShortCommentException : Exception()
    class MissingRatingException : Exception()
}
