/*
 * Hands the result of one paged request for an idea's comments back to its caller.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.IdeaCommentsPaginated

/**
 * onSuccess receives one page of comments; onError carries no reason.
 */
interface GetIdeaCommentsCallback {
    fun onSuccess(ideaCommentsPaginated: IdeaCommentsPaginated)
    fun onError()
}
