/*
 * Wraps IdeaMapper2 as a function from GetIdeaNetworkResponse to Idea. Each call only forwards to
 * toIdea.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.data.network.response.GetIdeaNetworkResponse
import app.mapper.IdeaMapper2

internal class IdeaMapperFunction(private val mapper: IdeaMapper2) : (GetIdeaNetworkResponse) -> Idea {

    override fun invoke(response: GetIdeaNetworkResponse): Idea {
        return mapper.toIdea(response)
    }

}
