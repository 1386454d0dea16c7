/*
 * Snapshot of an idea: counts, the current user's vote, the permissions for comments, likes and
 * dislikes, read state and attached media. hasExternalVideo is its only logic; it treats a null
 * and an empty externalVideoUrl the same.
 */
package com.welmelio.guudjob.android.models

import java.util.Date

/**
 * An idea posted in a room. Content fields are empty rather than null when missing; the media,
 * author and company fields may be null.
 */
data class Idea(val id: String,
                val title: String,
                val content: String,
                val contentHtml: String,
                val commentsCount: Int,
                val positiveVotesCount: Int,
                val negativeVotesCount: Int,
                val currentUserVote: Int,
                val user: User?,
                val company: Company?,
                val mainCompany: Company?,
                val job: Job?,
                val publishedAt: Date,
                val createdByCurrentUser: Boolean,
                val image: Avatar?,
                val externalVideoUrl: String?,
                val documentUrl: String?,
                val files: List<BackendFile>?,
                val creatorType: Int,
                val commentsAllowed: Boolean,
                val likesAllowed: Boolean,
                val dislikesAllowed: Boolean,
                val videoUrl: String?,
                val urlToShare: String?,
                val room: Room?,
                val canBeMarkedAsRead: Boolean,
                val markedAsReadByUser: Boolean,
                val pinned: Boolean) {

    /**
     * Any non-empty text gives true, even text that is not a URL.
     */
    fun hasExternalVideo(): Boolean = !externalVideoUrl.isNullOrEmpty()
}
