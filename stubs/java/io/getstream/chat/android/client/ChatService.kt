// Stand-in for the getstream chat service itself (a hosted service, not rebuilt here): what it keeps for
// every client in this process — users, channels with their messages, and the user tokens it accepts.
// Its server side is what the app's backend calls (the backend stand-in does, in the same process): it
// keeps the users in step with the backend's and creates each user's chat token. It counts each user's unread
// messages, and tells the channel lists on screen of each change to the channels or their messages.
package io.getstream.chat.android.client

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User
import java.util.UUID

object ChatService {
    internal val users = LinkedHashMap<String, User>()
    internal val channels = LinkedHashMap<String, Channel>()
    private val tokens = HashMap<String, String>()
    private val read = HashSet<Pair<String, String>>()  // (user id, id of a message the user has read)
    private val watchers = LinkedHashSet<() -> Unit>()

    /** Adds or replaces users with the fields the backend gives them (name, image, extra data). */
    @JvmStatic
    fun upsertUsers(users: List<User>) = synchronized(this) {
        users.forEach { user -> this.users[user.id] = this.users[user.id]?.apply {
            name = user.name
            image = user.image
            extraData = user.extraData.toMutableMap()
        } ?: user }
    }

    /** A token that connects [userId], and only that user. */
    @JvmStatic
    fun createToken(userId: String): String = synchronized(this) {
        "chat-" + UUID.randomUUID().also { tokens["chat-$it"] = userId }
    }

    /**
     * Knows only the tokens createToken issued in this process, where the service accepts any JWT
     * signed with the app's secret.
     */
    internal fun userOfToken(token: String): String? = synchronized(this) { tokens[token] }

    /** The member [userId] has read channel [cid]: every message it holds now. */
    internal fun markRead(cid: String, userId: String) = synchronized(this) { channels[cid]?.messages?.forEach { read += userId to it.id } }

    /** Messages that others sent in [userId]'s channels since the user last read each of them. */
    internal fun unreadCount(userId: String): Int = synchronized(this) {
        channels.values.filter { c -> c.members.any { it.user.id == userId } }
            .sumOf { c -> c.messages.count { it.user.id != userId && it.deletedAt == null && (userId to it.id) !in read } }
    }

    /** [watcher] runs after each change of the channels or their messages, until it is unwatched. */
    internal fun watch(watcher: () -> Unit) = synchronized(this) { watchers += watcher }

    internal fun unwatch(watcher: () -> Unit) = synchronized(this) { watchers -= watcher }

    internal fun changed() = synchronized(this) { watchers.toList() }.forEach { it() }
}
