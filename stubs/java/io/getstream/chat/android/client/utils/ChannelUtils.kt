// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.utils

import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User
import java.util.Date

object ChannelUtils {
    /** True while [user] has a mute on [channel] that has not expired. */
    @JvmStatic
    fun isMutedFor(channel: Channel, user: User): Boolean =
        user.channelMutes.any { it.channel.cid == channel.cid && (it.expires == null || it.expires.after(Date())) }
}
