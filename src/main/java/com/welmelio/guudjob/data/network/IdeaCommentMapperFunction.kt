/*
 * A stateless singleton function that converts a network idea comment into an IdeaComment through
 * IdeaCommentMapper.Factory.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.IdeaComment
import com.welmelio.guudjob.data.network.response.IdeaCommentNetworkResponse
import app.mapper.IdeaCommentMapper

internal object IdeaCommentMapperFunction : (IdeaCommentNetworkResponse) -> IdeaComment {
    override fun invoke(response: IdeaCommentNetworkResponse): IdeaComment {
        return IdeaCommentMapper.Factory.fromIdeaCommentResponse(response)
    }
}
