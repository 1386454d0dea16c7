package app.messages

import io.getstream.chat.android.ui.message.list.adapter.MessageListItemViewHolderFactory

/**
 * Builds the message rows of the channel screen; every message type uses the chat UI's own row.
 */
class MessageViewHolderFactory : MessageListItemViewHolderFactory()
