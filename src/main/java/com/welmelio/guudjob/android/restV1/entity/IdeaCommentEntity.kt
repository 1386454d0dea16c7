/*
 * Holds one comment on an idea: its id, creation time, text and author.
 */
package com.welmelio.guudjob.android.restV1.entity

data class IdeaCommentEntity(val id: String?,
                             val createdAt: String?,
                             val comment: String?,
                             val user: UserEntity?,
                             val createdByUser: Boolean?)
