/*
 * Maps an idea entity into the Idea model through many nested conversions. User, company, main
 * company, job, image, files and room each go through their own mapper when present and stay null
 * when absent. Id, title, the three vote and comment counts, the current vote, publishedAt and
 * creatorType are required. The content strings default to empty, and the permission and
 * read-state flags default to false.
 */
package app.mapper

import app.support.DateFormatter
import com.welmelio.guudjob.android.models.Idea
import com.welmelio.guudjob.android.restV1.entity.IdeaEntity
import com.welmelio.guudjob.android.restV1.mapper.AvatarMapper
import com.welmelio.guudjob.android.restV1.mapper.CompanyMapper
import com.welmelio.guudjob.android.restV1.mapper.JobMapper
import com.welmelio.guudjob.android.restV1.mapper.UserMapper

class IdeaMapper {

    companion object Factory {
        fun toIdea(entity: IdeaEntity): Idea {
            // Arguments are passed by position, so their order must match the Idea constructor;
            // swapping two flags such as likesAllowed and dislikesAllowed would still compile but
            // would mix them up. A new CompanyMapper is built for company and for mainCompany each
            // time one of them is present.
            return Idea(
                    entity.id ?: throw Exception("missing id"),
                    entity.title ?: throw Exception("missing title"),
                    entity.content ?: "",
                    entity.contentHtml ?: "",
                    entity.commentsCount ?: throw Exception("missing comments count"),
                    entity.positiveVotesCount ?: throw Exception("missing positiveVotesCount count"),
                    entity.negativeVotesCount ?: throw Exception("missing negativeVotesCount count"),
                    entity.currentUserVote ?: throw Exception("missing currentUserVote count"),
                    entity.user?.let { UserMapper.transform(it) },
                    entity.company?.let { CompanyMapper().transform(it) },
                    entity.mainCompany?.let { CompanyMapper().transform(it) },
                    entity.job?.let { JobMapper.transform(it) },
                    entity.publishedAt?.let{
                        // A null publishedAt throws; otherwise DateFormatter converts it.
                        DateFormatter.toPublishedAtDate(it)
                    } ?: throw Exception("missing publishedAt"),
                    entity.createdByUser ?: false,
                    entity.image?.let { AvatarMapper.transform(it) },
                    entity.externalVideoUrl,
                    entity.documentUrl,
                    entity.files?.let { BackendFileMapper.toBackendFiles(it) },
                    entity.creatorType ?: throw Exception("missing creatorType"),
                    entity.commentsAllowed ?: false,
                    entity.likesAllowed ?: false,
                    entity.dislikesAllowed ?: false,
                    entity.videoUrl,
                    entity.urlToShare,
                    entity.room?.let { RoomsMapper.mapRoom(it) },
                    entity.canBeMarkedAsRead?: false,
                    entity.markedAsReadByUser?: false,
                    entity.pinned?: false
            )
        }

    }

}
