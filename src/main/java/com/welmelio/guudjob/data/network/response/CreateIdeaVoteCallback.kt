/*
 * Reports the outcome of casting a vote on an idea back to its caller.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.IdeaVote

/**
 * onSuccess receives the idea's votes after voting; onError carries no reason.
 */
interface CreateIdeaVoteCallback {
    fun onSuccess(ideaVote: IdeaVote)
    fun onError()
}
