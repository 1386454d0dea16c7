/*
 * Converts chat message entities into ChatMessage models. The body is taken from one of two
 * fields, and a given user is the fallback creator. The list variant logs and skips any message
 * whose conversion throws.
 */
package com.welmelio.guudjob.android.restV1.mapper

import app.support.DateFormatter
import app.support.ErrorLogger
import com.welmelio.guudjob.android.models.ChatMessage
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.android.restV1.entity.ChatMessageEntity

class ChatMessageMapper {

    @Suppress("unused")
    private companion object {
        private val TAG = ChatMessageMapper::class.java.simpleName
    }

    /**
     * The message field is preferred over text. When both are null this throws, which makes the
     * list variant drop that entry.
     */
    private fun findMessage(message: ChatMessageEntity): String {
        return message.message ?: message.text
            ?: throw Exception("neither message nor text found")
    }

    fun transform(message: ChatMessageEntity, user: User? = null): ChatMessage {
        val id = message.id
        // A missing creation date stays null instead of failing the conversion.
        val createDate = message.createdAt?.let {
            DateFormatter.parse(it)
        }
        val text = this.findMessage(message)
        // A creator on the entity wins; otherwise the caller's user is used, and that user is null
        // by default.
        val createdBy = message.createdBy?.let {
            UserMapper.transform(it)
        } ?: user

        return ChatMessage(id, createDate, text, createdBy)
    }

    fun transformList(messages: List<ChatMessageEntity>): List<ChatMessage> {
        val entities = ArrayList<ChatMessage>()
        messages.forEach {
            var entity: ChatMessage? = null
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
