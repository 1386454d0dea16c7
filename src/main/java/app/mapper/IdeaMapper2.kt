/*
 * Unwraps the single idea from a get-idea response and maps it with IdeaMapper.Factory, throwing
 * when the idea is absent.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.data.network.response.GetIdeaNetworkResponse

class IdeaMapper2 {

    fun toIdea(response: GetIdeaNetworkResponse) : Idea {
        return response.idea?.let { IdeaMapper.Factory.toIdea(it) }
            ?: throw Exception("missing Idea")
    }
}
