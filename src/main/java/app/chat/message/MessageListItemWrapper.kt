/*
 * Immutable holder pairing message items with new-message, typing and thread flags.
 */
package app.chat.message

import app.chat.items.MessageItem

internal data class MessageListItemWrapper(
    val items: List<MessageItem> = emptyList(),
    val hasNewMessages: Boolean = false,
    val isTyping: Boolean = false,
    val isThread: Boolean = false,
)
