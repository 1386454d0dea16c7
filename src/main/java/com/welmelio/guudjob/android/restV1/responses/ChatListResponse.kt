/*
 * Chat list response: a nullable list of chat entities plus the fields from PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ChatEntity

data class ChatListResponse(
        val chats: List<ChatEntity>?
) : PaginationResponse()
