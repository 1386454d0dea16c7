/*
 * Wraps a nullable IdeaVoteEntity under the ideaVote field, so the vote may be absent.
 */
package com.welmelio.guudjob.data.network.response

data class CreateIdeaVoteNetworkResponse(
    val ideaVote: IdeaVoteEntity?
)
