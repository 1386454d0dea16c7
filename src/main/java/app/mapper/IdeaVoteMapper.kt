/*
 * Builds IdeaVote values from the responses to creating and to removing a vote on an idea. Both
 * paths read the positive and negative counts, and only the create path also supplies the vote
 * value.
 */
package app.mapper

import com.welmelio.guudjob.android.models.IdeaVote
import com.welmelio.guudjob.data.network.response.CreateIdeaVoteNetworkResponse
import com.welmelio.guudjob.data.network.response.DestroyIdeaVoteNetworkResponse

class IdeaVoteMapper {

    fun toIdeaVoteFromCreate(response: CreateIdeaVoteNetworkResponse): IdeaVote {
        // A null ideaVote, or any null count or value inside it, throws.
        return response.ideaVote?.let {
            IdeaVote(
                    it.positiveVotesCount ?: throw Exception("missing positivesCount"),
                    it.negativeVotesCount ?: throw Exception("missing negativesCount"),
                    it.value ?: throw Exception("missing value")
            )
        }?: throw Exception("missing data")
    }

    fun toIdeaVoteFromDestroy(response: DestroyIdeaVoteNetworkResponse): IdeaVote {
        // After a vote is removed, the counts come from the response's idea object, and IdeaVote
        // is built from those two counts alone.
        return response.idea?.let {
            IdeaVote(
                    it.positiveVotesCount ?: throw Exception("missing positivesCount"),
                    it.negativeVotesCount ?: throw Exception("missing negativesCount")
            )
        }?: throw Exception("missing data")
    }

}
