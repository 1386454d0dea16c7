/*
 * Turns a push payload's string extras into a chat route: channel id and channel type are
 * required, while message id may be absent.
 */
package app.deeplink2

import android.os.Bundle
import app.deeplink.ChatAndNotificationsRoute

class ChannelMessageParser {

    fun parseChannelMessage(extras: Bundle): ChatAndNotificationsRoute {
        val channelId = extras.getString(CHANNEL_ID_FIELD)
        val channelTypeString = extras.getString(CHANNEL_TYPE_FIELD)
        val messageId = extras.getString(MESSAGE_ID_FIELD)
        // Bundle.getString gives null for a missing key, so the !! operators throw
        // NullPointerException when the id or the type is absent.
        return ChatAndNotificationsRoute(channelId!!, channelTypeString!!, messageId)
    }

    companion object {
        private const val CHANNEL_ID_FIELD = "channelId"
        private const val CHANNEL_TYPE_FIELD = "channelType"
        private const val MESSAGE_ID_FIELD = "messageId"
    }
}
