/*
 * Turns chat entities into Chat models one at a time, or as a list that logs and drops any chat
 * that fails to convert.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.Chat
import com.welmelio.guudjob.android.restV1.entity.ChatEntity

class ChatMapper {

    @Suppress("unused")
    private companion object {
        private val TAG = ChatMapper::class.java.simpleName
    }

    fun transform(chat: ChatEntity): Chat {
        val otherUser = chat.otherParticipant?.let {
            UserMapper.transform(it)
        }
        val id = chat.id
            ?: throw Exception("missing chat id")
        val unreadMessagesCount = chat.unreadMessagesCount ?: 0
        // The other participant is passed on, so a last message that has no creator of its own is
        // attributed to that user.
        val lastMessage = chat.lastMessage?.let {
            ChatMessageMapper().transform(it, otherUser)
        }
        return Chat(id, unreadMessagesCount, otherUser, lastMessage)
    }

    /**
     * A failed item is skipped rather than failing the whole list, so the result can be shorter
     * than the input; an empty input gives an empty list.
     */
    fun transformList(chats: List<ChatEntity>): List<Chat> {
        val entities = ArrayList<Chat>()
        chats.forEach {
            var entity: Chat? = null
            try {
                entity = transform(it)
            } catch (exception: Exception) {
                ErrorLogger.instance.logError(TAG, exception)
            }
            entity?.let {
                entities.add(it)
            }
        }
        return entities
    }
}
