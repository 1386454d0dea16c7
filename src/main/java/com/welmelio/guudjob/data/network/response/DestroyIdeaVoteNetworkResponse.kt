/*
 * Wraps the vote counts under an idea field, which itself may be null.
 */
package com.welmelio.guudjob.data.network.response

data class DestroyIdeaVoteNetworkResponse(val idea: DestroyIdeaVoteEntity?)
