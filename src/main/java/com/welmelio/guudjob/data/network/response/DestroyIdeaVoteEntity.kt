/*
 * Holds an idea's positive and negative vote counts; either count may be null.
 */
package com.welmelio.guudjob.data.network.response

data class DestroyIdeaVoteEntity(
    val positiveVotesCount: Int?,
    val negativeVotesCount: Int?
)
