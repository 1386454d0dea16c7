/*
 * Chat summary; all four fields, unread count included, may be null.
 */
package com.welmelio.guudjob.android.restV1.entity

data class ChatEntity(
    val id: String?,
    val unreadMessagesCount: Int?,
    val otherParticipant: UserEntity?,
    val lastMessage: ChatMessageEntity?
)
