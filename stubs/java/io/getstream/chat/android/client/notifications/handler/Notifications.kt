// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls. The stand-in receives no pushes, so no notification is shown.
package io.getstream.chat.android.client.notifications.handler

import android.content.Context
import android.content.Intent
import io.getstream.android.push.PushDeviceGenerator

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
}

object NotificationHandlerFactory {
    @JvmStatic
    fun createNotificationHandler(
        context: Context,
        newMessageIntent: (messageId: String, channelType: String, channelId: String) -> Intent,
    ): NotificationHandler = NotificationHandler(context, newMessageIntent)
}
