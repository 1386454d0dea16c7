/*
 * Message list response: a nullable list of chat messages plus the fields inherited from
 * PaginationResponse.
 */
package com.welmelio.guudjob.android.restV1.responses

import com.welmelio.guudjob.android.restV1.entity.ChatMessageEntity

data class ChatMessageListResponse(
        val messages: List<ChatMessageEntity>?
) : PaginationResponse()
