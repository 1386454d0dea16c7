// Stand-in for the getstream chat service itself (a hosted service, not rebuilt here): what it keeps for
// every client in this process — users, channels with their messages, and the user tokens it accepts.
// Its server side is what the app's backend calls (the backend stand-in does, in the same process): it
// keeps the users in step with the backend's and creates each user's chat token.
package io.getstream.chat.android.client

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User
import java.util.UUID

object ChatService {
    internal val users = LinkedHashMap<String, User>()
    internal val channels = LinkedHashMap<String, Channel>()
    private val tokens = HashMap<String, String>()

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

    internal fun userOfToken(token: String): String? = synchronized(this) { tokens[token] }
}
