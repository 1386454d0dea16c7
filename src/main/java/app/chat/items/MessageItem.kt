package app.chat.items

/**
 * One row of the chat message list: a message, or a separator or indicator shown between them.
 */
abstract class MessageItem
