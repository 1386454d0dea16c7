// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls. Users, channels and messages live in the chat service stand-in
// (ChatService), in this process only; no request leaves the device, and every call reports its result on
// the calling thread.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.api.models.WatchChannelRequest
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.call.LocalCall
import io.getstream.chat.android.client.channel.ChannelClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.ChannelMute
import io.getstream.chat.android.client.models.ConnectionData
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandler
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import java.util.Date
import java.util.UUID

class ChatClient private constructor(
    val apiKey: String,
    val appContext: Context,
    val logLevel: ChatLogLevel,
    val notificationConfig: NotificationConfig?,
    val notificationHandler: NotificationHandler?,
    val plugins: List<PluginFactory>,
) {
    private val users = ChatService.users
    private val channels = ChatService.channels
    private val devices = mutableListOf<Device>()
    private val mutedUserIds = mutableSetOf<String>()
    private var currentUser: User? = null

    fun getCurrentUser(): User? = currentUser

    fun connectUser(user: User, token: String): Call<ConnectionData> = LocalCall {
        synchronized(ChatService) {
            check(currentUser == null) { "User cannot be set until the previous one is disconnected." }
            require(ChatService.userOfToken(token) == user.id) { "The token is not valid for user ${user.id}." }
            // The service keeps the fields its server side gave the user; the client's own come on top.
            user.extraData = (users[user.id]?.extraData.orEmpty() + user.extraData).toMutableMap()
            users[user.id] = user
            currentUser = user
            ConnectionData(user, UUID.randomUUID().toString())
        }
    }

    /**
     * Also forgets the devices added on this client, where the service keeps a user's registered
     * devices after disconnecting.
     */
    fun disconnect() = synchronized(ChatService) {
        currentUser = null
        devices.clear()
        mutedUserIds.clear()
    }

    fun addDevice(device: Device): Call<Unit> = LocalCall {
        synchronized(ChatService) {
            requireUser()
            devices.removeAll { it.token == device.token }
            devices += device
        }
    }

    fun queryUsers(query: QueryUsersRequest): Call<List<User>> = LocalCall {
        synchronized(ChatService) {
            users.values.filter { query.filter.matches(fieldsOf(it)) }.drop(query.offset).take(query.limit)
        }
    }

    /**
     * The sort is ignored, so channels come in the order they were created.
     */
    fun queryChannels(filter: FilterObject, sort: QuerySort<Channel>, limit: Int): Call<List<Channel>> = LocalCall {
        synchronized(ChatService) { channels.values.filter { filter.matches(fieldsOf(it)) }.take(limit) }
    }

    fun channel(channelType: String, channelId: String): ChannelClient = ChannelClient(channelType, channelId, this)

    fun channel(cid: String): ChannelClient {
        val parts = cid.split(":", limit = 2)
        require(parts.size == 2 && parts.all { it.isNotEmpty() }) { "cid needs to be in the format channelType:channelId. For example, messaging:123" }
        return channel(parts[0], parts[1])
    }

    fun createChannel(channelType: String, channelId: String, memberIds: List<String>, extraData: Map<String, Any>): Call<Channel> = changing {
        synchronized(ChatService) {
            val cid = "$channelType:$channelId"
            channels.getOrPut(cid) {
                Channel(
                    cid = cid,
                    id = channelId,
                    type = channelType,
                    name = extraData["name"]?.toString().orEmpty(),
                    createdBy = requireUser(),
                    members = memberIds.distinct().map { Member(userOf(it)) },
                    extraData = extraData.toMutableMap(),
                )
            }
        }
    }

    fun addMembers(channelType: String, channelId: String, memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        updateStored(channelType, channelId) { channel ->
            val known = channel.members.map { it.user.id }.toSet()
            channel.members = channel.members + memberIds.filter { it !in known }.distinct().map { Member(userOf(it)) }
            systemMessage?.let { addMessage(channel, it) }
        }

    fun removeMembers(channelType: String, channelId: String, memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        updateStored(channelType, channelId) { channel ->
            channel.members = channel.members.filter { it.user.id !in memberIds }
            systemMessage?.let { addMessage(channel, it) }
        }

    fun updateChannel(channelType: String, channelId: String, memberIds: List<String>, extraData: Map<String, Any>): Call<Channel> =
        updateStored(channelType, channelId) { channel ->
            channel.members = memberIds.distinct().map { id -> channel.members.find { it.user.id == id } ?: Member(userOf(id)) }
            channel.extraData = extraData.toMutableMap()
            extraData["name"]?.let { channel.name = it.toString() }
        }

    fun updatePartial(channelType: String, channelId: String, set: Map<String, Any>, unset: List<String>): Call<Channel> =
        updateStored(channelType, channelId) { channel ->
            channel.extraData.putAll(set)
            unset.forEach { channel.extraData.remove(it) }
            if ("name" in set) channel.name = set.getValue("name").toString()
            if ("name" in unset) channel.name = ""
        }

    fun delete(channelType: String, channelId: String): Call<Channel> = changing {
        synchronized(ChatService) { channels.remove("$channelType:$channelId") ?: throw noChannel(channelType, channelId) }
    }

    fun watch(channelType: String, channelId: String, request: WatchChannelRequest): Call<Channel> =
        updateStored(channelType, channelId) { channel ->
            val user = requireUser()
            // Makes the user a member, where the service's watch only subscribes the user to the
            // channel's events and leaves its members as they are.
            if (channel.members.none { it.user.id == user.id }) channel.members = channel.members + Member(user)
        }

    fun queryMembers(
        channelType: String,
        channelId: String,
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySort<Member>,
        members: List<Member> = emptyList(),
    ): Call<List<Member>> = LocalCall {
        synchronized(ChatService) {
            val all = storedChannel(channelType, channelId).members
            val wanted = members.map { it.user.id }.toSet()
            all.filter { (wanted.isEmpty() || it.user.id in wanted) && filter.matches(fieldsOf(it.user)) }.drop(offset).take(limit)
        }
    }

    fun muteChannel(channelType: String, channelId: String, expiration: Int? = null): Call<Unit> = LocalCall {
        synchronized(ChatService) {
            val user = requireUser()
            val channel = storedChannel(channelType, channelId)
            val expires = expiration?.let { Date(System.currentTimeMillis() + it) }
            user.channelMutes = user.channelMutes.filter { it.channel.cid != channel.cid } + ChannelMute(user, channel, expires)
        }
    }

    fun unmuteChannel(channelType: String, channelId: String): Call<Unit> = LocalCall {
        synchronized(ChatService) {
            val user = requireUser()
            user.channelMutes = user.channelMutes.filter { it.channel.cid != "$channelType:$channelId" }
        }
    }

    fun unmuteUser(targetId: String, channelType: String, channelId: String): Call<Unit> = LocalCall {
        synchronized(ChatService) {
            storedChannel(channelType, channelId)
            mutedUserIds.remove(targetId)
            Unit
        }
    }

    /**
     * The reason and timeout are ignored, so a ban here lasts until unbanned, where the service
     * ends a timed ban after the given minutes.
     */
    fun banUser(targetId: String, channelType: String, channelId: String, reason: String?, timeoutInMinutes: Int?): Call<Unit> =
        setBanned(targetId, channelType, channelId) { it.copy(banned = true) }

    fun unbanUser(targetId: String, channelType: String, channelId: String): Call<Unit> =
        setBanned(targetId, channelType, channelId) { it.copy(banned = false, shadowBanned = false) }

    fun shadowBan(targetId: String, channelType: String, channelId: String, reason: String?, timeoutInMinutes: Int?): Call<Unit> =
        setBanned(targetId, channelType, channelId) { it.copy(shadowBanned = true) }

    fun sendMessage(channelType: String, channelId: String, message: Message, isRetrying: Boolean = false): Call<Message> = changing {
        synchronized(ChatService) {
            // Sends even when the sender is a banned member, where the service refuses messages
            // from a banned user.
            val channel = storedChannel(channelType, channelId)
            if (message.user.id.isEmpty()) message.user = requireUser()
            if (isRetrying) channel.messages = channel.messages.filter { it.id != message.id }
            addMessage(channel, message)
        }
    }

    fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> = changing {
        synchronized(ChatService) {
            val channel = channels.values.find { c -> c.messages.any { it.id == messageId } }
                ?: throw IllegalArgumentException("Message $messageId not found")
            val message = channel.messages.first { it.id == messageId }
            if (hard) channel.messages = channel.messages - message else message.deletedAt = Date()
            message
        }
    }

    fun pinMessage(message: Message): Call<Message> = LocalCall {
        synchronized(ChatService) {
            val stored = channels[message.cid]?.messages?.find { it.id == message.id }
                ?: throw IllegalArgumentException("Message ${message.id} not found")
            stored.pinned = true
            stored
        }
    }

    private fun addMessage(channel: Channel, message: Message): Message {
        if (message.id.isEmpty()) message.id = UUID.randomUUID().toString()
        message.cid = channel.cid
        if (message.createdAt == null) message.createdAt = Date()
        channel.messages = channel.messages + message
        return message
    }

    private fun setBanned(targetId: String, channelType: String, channelId: String, change: (Member) -> Member): Call<Unit> = changing {
        synchronized(ChatService) {
            val channel = storedChannel(channelType, channelId)
            channel.members = channel.members.map { if (it.user.id == targetId) change(it) else it }
        }
    }

    private fun updateStored(channelType: String, channelId: String, change: (Channel) -> Unit): Call<Channel> = changing {
        synchronized(ChatService) { storedChannel(channelType, channelId).also(change) }
    }

    /** A call that changes the channels or their messages: the channel lists on screen follow it. */
    private fun <T : Any> changing(request: () -> T): Call<T> = LocalCall { request().also { ChatService.changed() } }

    private fun storedChannel(channelType: String, channelId: String): Channel =
        channels["$channelType:$channelId"] ?: throw noChannel(channelType, channelId)

    private fun noChannel(channelType: String, channelId: String) =
        IllegalArgumentException("Channel $channelType:$channelId does not exist")

    private fun requireUser(): User = checkNotNull(currentUser) { "No user is connected." }

    private fun userOf(id: String): User = users.getOrPut(id) { User(id = id) }

    private fun fieldsOf(user: User): Map<String, Any?> = user.extraData + mapOf("id" to user.id, "name" to user.name)

    private fun fieldsOf(channel: Channel): Map<String, Any?> = channel.extraData + mapOf(
        "cid" to channel.cid,
        "id" to channel.id,
        "type" to channel.type,
        "name" to channel.name,
        "members" to channel.members.map { it.user.id },
        "member.user.name" to channel.members.joinToString(" ") { it.user.name },
    )

    /**
     * The API key, log level and plugins are only kept: nothing here logs, reaches a service by
     * the key or runs a plugin, as the SDK does.
     */
    class Builder(private val apiKey: String, private val appContext: Context) {
        private var logLevel = ChatLogLevel.NOTHING
        private var notificationConfig: NotificationConfig? = null
        private var notificationHandler: NotificationHandler? = null
        private val plugins = mutableListOf<PluginFactory>()

        fun logLevel(level: ChatLogLevel): Builder = apply { logLevel = level }

        fun notifications(config: NotificationConfig, handler: NotificationHandler): Builder = apply {
            notificationConfig = config
            notificationHandler = handler
        }

        fun withPlugin(pluginFactory: PluginFactory): Builder = apply { plugins += pluginFactory }

        fun build(): ChatClient =
            ChatClient(apiKey, appContext.applicationContext ?: appContext, logLevel, notificationConfig, notificationHandler, plugins.toList())
                .also { instance = it }
    }

    companion object {
        private var instance: ChatClient? = null

        @JvmStatic
        fun instance(): ChatClient =
            checkNotNull(instance) { "ChatClient.Builder::build() must be called before obtaining ChatClient instance" }
    }
}
