// Stand-in for the getstream chat SDK's Firebase push hook (stream-android-push-firebase), which no registry
// serves. The chat service is not rebuilt: a chat push (one that carries the chat message keys) is handled by
// the chat client, which shows it as a new-message notification through the app's notification handler.
package io.getstream.android.push.firebase

import com.google.firebase.messaging.RemoteMessage
import io.getstream.chat.android.client.ChatClient

object FirebaseMessagingDelegate {
    /** Throws IllegalStateException when the chat client was never built, as the SDK does. */
    @JvmStatic
    fun handleRemoteMessage(message: RemoteMessage): Boolean {
        val client = ChatClient.instance()
        val data = message.data
        val messageId = data["messageId"] ?: return false
        val channelId = data["channelId"] ?: return false
        val pushEnabled = client.notificationConfig?.pushNotificationsEnabled ?: false
        if (pushEnabled) client.notificationHandler?.showNewMessage(messageId, data["channelType"] ?: "messaging", channelId)
        return true
    }
}
