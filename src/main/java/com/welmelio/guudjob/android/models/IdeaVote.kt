/*
 * Holds positive and negative vote counts, plus a value that defaults to zero.
 */
package com.welmelio.guudjob.android.models

data class IdeaVote(val positiveVotesCount: Int,
                    val negativeVotesCount: Int,
                    val value: Int = 0)
