/*
 * Holds one idea as immutable values, with nested user, company, job, image, file and room
 * entities. Every property is nullable, so any field may be absent and callers must null-check it
 * before use.
 */
package com.welmelio.guudjob.android.restV1.entity

/**
 * Being a data class, it gets value-based equals, hashCode, toString and copy over all its
 * properties.
 */
data class IdeaEntity(
    val id: String?,
    val title: String?,
    val content: String?,
    val contentHtml: String?,
    val commentsCount: Int?,
    val positiveVotesCount: Int?,
    val negativeVotesCount: Int?,
    val currentUserVote: Int?,
    val user: UserEntity?,
    val company: CompanyEntity?,
    val mainCompany: CompanyEntity?,
    val job: JobEntity?,
    val createdAt: String?,
    val publishedAt: String?,
    val createdByUser: Boolean?,
    val image: AvatarEntity?,
    val externalVideoUrl: String?,
    val documentUrl: String?,
    val files: List<FileEntity>?,
    val creatorType: Int?,
    val commentsAllowed: Boolean?,
    val likesAllowed: Boolean?,
    val dislikesAllowed: Boolean?,
    val videoUrl: String?,
    val roomName: String?,
    val urlToShare: String?,
    val room: RoomEntity?,
    val canBeMarkedAsRead: Boolean?,
    val markedAsReadByUser: Boolean?,
    val pinned: Boolean?
)
