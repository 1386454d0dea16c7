// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls. A chat push is shown as a plain notification that opens the app's intent.
package io.getstream.chat.android.client.notifications.handler

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.getstream.android.push.PushDeviceGenerator

/**
 * Only these three options exist here, and the handler below does not read them.
 */
data class NotificationConfig(
    val pushNotificationsEnabled: Boolean = true,
    val pushDeviceGenerators: List<PushDeviceGenerator> = emptyList(),
    val requestPermissionOnAppLaunch: () -> Boolean = { true },
)

/** Builds the intent that a tap on a new-message notification opens. */
class NotificationHandler(
    private val context: Context,
    private val newMessageIntent: (messageId: String, channelType: String, channelId: String) -> Intent,
) {
    fun getNewMessageIntent(messageId: String, channelType: String, channelId: String): Intent =
        newMessageIntent(messageId, channelType, channelId)

    fun showNewMessage(messageId: String, channelType: String, channelId: String) {
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT))
        val tap = PendingIntent.getActivity(context, messageId.hashCode(),
            getNewMessageIntent(messageId, channelType, channelId), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The title is always "New message", with no sender, text or channel name, unlike the
        // SDK's default notification, which shows the message.
        val notification = NotificationCompat.Builder(context, "chat").setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle("New message").setContentIntent(tap).setAutoCancel(true).build()
        NotificationManagerCompat.from(context).notify(messageId.hashCode(), notification)
    }
}

object NotificationHandlerFactory {
    @JvmStatic
    fun createNotificationHandler(
        context: Context,
        newMessageIntent: (messageId: String, channelType: String, channelId: String) -> Intent,
    ): NotificationHandler = NotificationHandler(context, newMessageIntent)
}
