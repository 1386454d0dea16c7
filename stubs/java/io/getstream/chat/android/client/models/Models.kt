// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.models

import io.getstream.chat.android.client.ChatService
import java.util.Date

/**
 * Carries only some of the SDK's user fields; the SDK's User also has role, online state and
 * timestamps, and stores its unread count.
 */
data class User(
    var id: String = "",
    var name: String = "",
    var image: String = "",
    var channelMutes: List<ChannelMute> = emptyList(),
    var extraData: MutableMap<String, Any> = mutableMapOf(),
) {
    /** The messages others sent in this user's channels since the user last read them, as the chat service counts them. */
    val totalUnreadCount: Int get() = ChatService.unreadCount(id)
}

data class Member(var user: User, var banned: Boolean = false, var shadowBanned: Boolean = false)

data class Message(
    var id: String = "",
    var cid: String = "",
    var text: String = "",
    var user: User = User(),
    var pinned: Boolean = false,
    var createdAt: Date? = null,
    var deletedAt: Date? = null,
)

data class Channel(
    var cid: String = "",
    var id: String = "",
    var type: String = "",
    var name: String = "",
    var createdBy: User = User(),
    var members: List<Member> = emptyList(),
    var messages: List<Message> = emptyList(),
    var extraData: MutableMap<String, Any> = mutableMapOf(),
)

data class ChannelMute(val user: User, val channel: Channel, val expires: Date? = null)

enum class PushProvider { FIREBASE, HUAWEI }

data class Device(val token: String, val pushProvider: PushProvider, val providerName: String? = null)

enum class UploadAttachmentsNetworkType { CONNECTED, UNMETERED, NOT_ROAMING, NOT_METERED }

data class ConnectionData(val user: User, val connectionId: String)
