package com.welmelio.guudjob.android.restV1.entity

/**
 * Entity for the chat message.
 */
data class ChatMessageEntity(
    val id: String?,
    val createdAt: String?,
    val createdBy: UserEntity?,
    val message: String?,
    val text: String?
)
