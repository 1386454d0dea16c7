/*
 * Reports the outcome of deleting a comment on an idea to its caller.
 */
package com.welmelio.guudjob.data.network.response

/**
 * onSuccess receives the id of the deleted comment; onError carries no reason.
 */
interface DestroyIdeaCommentCallback {
    fun onSuccess(commentId: String)
    fun onError()
}
