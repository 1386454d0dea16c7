/*
 * Maps a paginated ideas response into domain ideas plus page markers. Each idea goes through
 * IdeaMapper.Factory, and a missing list or pagination throws.
 */
package app.mapper

import com.welmelio.guudjob.android.models.IdeasPaginated
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.data.network.response.GetIdeasNetworkResponse

class IdeasPaginatedMapper {

    fun toIdeasPaginated(response: GetIdeasNetworkResponse): IdeasPaginated {
        return IdeasPaginated(
            ArrayList(response.ideas?.map(IdeaMapper.Factory::toIdea) ?: throw Exception("missing ideas list")),
            response.pagination.let { pagination ->
                pagination ?: throw Exception("missing pagination")
                // Reached only when pagination is non-null, so its fields are read directly; only
                // prevPage and nextPage are kept.
                Pagination(pagination.prevPage, pagination.nextPage)
            }
        )
    }
}
