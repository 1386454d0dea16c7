/*
 * Converts idea comments from either a bare entity or a network response that wraps one; the
 * response path unwraps the entity and reuses the entity conversion.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.IdeaComment
import com.welmelio.guudjob.android.restV1.entity.IdeaCommentEntity
import com.welmelio.guudjob.android.restV1.mapper.UserMapper
import com.welmelio.guudjob.data.network.response.IdeaCommentNetworkResponse

class IdeaCommentMapper {

    companion object Factory {

        fun toIdeaComment(entity: IdeaCommentEntity): IdeaComment {
            // A null createdAt throws, and otherwise it is turned into a date by DateFormatter.
            // createdByUser defaults to false.
            return IdeaComment(
                    entity.id ?: throw Exception("missing id"),
                    entity.createdAt?.let { DateFormatter.toCreatedAtDate(it) } ?: throw Exception("missing creratedAt"),
                    entity.comment ?: throw Exception("missing comment"),
                    UserMapper.transform(entity.user),
                    entity.createdByUser ?: false
            )
        }

        fun fromIdeaCommentResponse(response: IdeaCommentNetworkResponse): IdeaComment {
            // The return inside apply leaves the whole function, so the throw below runs only when
            // ideaComment is null.
            response.ideaComment?.apply {
                return toIdeaComment(this)
            }
            throw Exception("missing comment")
        }

    }

}
