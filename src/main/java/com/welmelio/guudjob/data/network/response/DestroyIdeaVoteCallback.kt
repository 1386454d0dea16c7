/*
 * Reports the outcome of withdrawing a vote from an idea back to the code that asked.
 */
package com.welmelio.guudjob.data.network.response

import com.welmelio.guudjob.android.models.IdeaVote

/**
 * onSuccess receives the idea's votes after the vote is removed; onError carries no reason.
 */
interface DestroyIdeaVoteCallback {
    fun onSuccess(ideaVote: IdeaVote)
    fun onError()
}
