// Stand-in for the getstream chat SDK's Firebase push hook (stream-android-push-firebase), which no registry
// serves. The chat service is not rebuilt: a chat push (one that carries the chat message keys) counts as
// handled by the chat SDK, so the app does not show it as a backend notification; nothing is displayed.
package io.getstream.android.push.firebase

import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient

object FirebaseMessagingDelegate {
    /** Throws IllegalStateException when the chat client was never built, as the SDK does. */
    @JvmStatic
    fun handleRemoteMessage(message: RemoteMessage): Boolean {
        ChatClient.instance()
        return message.data.containsKey("channelId") && message.data.containsKey("messageId")
    }
}
