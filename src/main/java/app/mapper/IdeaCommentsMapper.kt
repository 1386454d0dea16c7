/*
 * Converts an idea-comments network response into a paginated domain object. Each raw comment is
 * mapped through IdeaCommentMapper.Factory, and the previous and next page markers are copied
 * across. A missing comment list or a missing pagination block throws.
 */
package app.mapper

import com.welmelio.guudjob.android.models.IdeaCommentsPaginated
import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.data.network.response.IdeaCommentsNetworkResponse

class IdeaCommentsMapper {

    fun toIdeaCommentsPaginated(response: IdeaCommentsNetworkResponse): IdeaCommentsPaginated {
        // ArrayList(...) copies the mapped comments into a mutable list. A null comment list
        // throws before any copy is made.
        val comments = ArrayList(
            response.comments?.map(IdeaCommentMapper.Factory::toIdeaComment)
                ?: throw Exception("missing comments list")
        )
        return IdeaCommentsPaginated(
            comments,
            response.pagination.let { pagination ->
                pagination ?: throw Exception("missing ideas list")
                Pagination(pagination.prevPage, pagination.nextPage)
            }
        )
    }
}
