/*
 * Carries nullable positive and negative vote counts and a value integer.
 */
package com.welmelio.guudjob.data.network.response

data class IdeaVoteEntity(
        val positiveVotesCount: Int?,
        val negativeVotesCount: Int?,
        val value: Int?
)
