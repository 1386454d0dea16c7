/*
 * Sets up the Stream chat client with offline storage and push notifications, then connects the
 * signed-in app user and registers the Firebase push device. initChat builds the client that
 * connectUser and registerPushToken later reach through ChatClient.instance(). connectUser reads
 * the chat token from AuthPreferences, maps the app user to a chat user and connects
 * asynchronously. The callback from onAuthResult then registers the push device on success or logs
 * to Crashlytics on failure. AuthPreferences is the shared store for both the chat token and the
 * Firebase token.
 */
package app.chat

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.User
import com.welmelio.guudjob.userinterface.splash.SplashActivity
import io.getstream.android.push.firebase.FirebasePushDeviceGenerator
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.models.Device
import io.getstream.chat.android.client.models.PushProvider
import io.getstream.chat.android.client.models.User as ChatUser
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.notifications.handler.NotificationHandlerFactory
import io.getstream.chat.android.client.utils.Result
import app.preferences.AuthPreferences
import io.getstream.chat.android.client.models.UploadAttachmentsNetworkType
import io.getstream.chat.android.offline.plugin.configuration.Config
import io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory

/**
 * Helper for setting up the chat client, connecting the signed-in user and registering
 * the push token
 *
 * @see [connectUser]
 * @see [initChat]
 * @see [registerPushToken]
 * @see [onAuthResult]
 */
class ChatSessions {
  companion object ChatAuthenticator {
    // Initialize the SDK
    fun initChat(context: Context) {
      // The API key comes from string resources, so it is fixed for each build.
      val apiKey = context.getString(R.string.stream_chat_api_key)
      // Plugin for offline storage
      val offlinePluginFactory = StreamOfflinePluginFactory(
        Config(true, true, true, UploadAttachmentsNetworkType.NOT_ROAMING),
        context
      )

      // requestPermissionOnAppLaunch returns false, so the SDK does not ask for notification
      // permission when the app starts.
      val notificationConfig = NotificationConfig(
        pushNotificationsEnabled = true,
        pushDeviceGenerators = listOf(FirebasePushDeviceGenerator()),
        requestPermissionOnAppLaunch = { false }
      )
      // Tapping a chat notification opens SplashActivity instead of a chat screen, with the
      // message and channel identifiers passed as extras for that activity to read.
      val messageHandler = NotificationHandlerFactory.createNotificationHandler(
        context,
        { messageId: String, channelType: String, channelId: String ->
          Intent(context, SplashActivity::class.java).apply {
            putExtra("deepLink", true)
            putExtra("messageId", messageId)
            putExtra("channelId", channelId)
            putExtra("channelType", channelType)
          }
        }
      )

      // The built client is not stored here; later calls get it through ChatClient.instance().
      ChatClient.Builder(apiKey, context)
        .logLevel(ChatLogLevel.ERROR)
        .notifications(
          notificationConfig,
          messageHandler
        )
        .withPlugin(offlinePluginFactory).build()
    }

    fun connectUser(context: Context, user: User) {
      val chatClient = ChatClient.instance()

      // Any connected user ends the call, even one that differs from the user passed in, so
      // repeated calls never reconnect.
      if (chatClient.getCurrentUser() !== null) return

      val store = AuthPreferences.getInstance(context)
      // There are two silent exits: no stored chat token, or a user whose chatId is null (checked
      // below).
      val token = store.getChatToken() ?: return

      // Set the user you want to log in as
      val cUser = if (user.chatId !== null) ChatUser(
        id = user.chatId,
        name = user.fullName,
        image = user.avatar.mediumUrl
      ) else return

      // Connect the user
      chatClient.connectUser(cUser, token).enqueue(
        onAuthResult(user, context)
      )
    }

    private fun registerPushToken(context: Context) {
      val authPreferences = AuthPreferences.getInstance(context)
      // Without a stored Firebase token no device is registered, and nothing here retries.
      val token = authPreferences.getFirebaseToken() ?: return
      ChatClient.instance()
        .addDevice(
          Device(
            token = token,
            pushProvider = PushProvider.FIREBASE,
            providerName = "Firebase"
          )
        ).enqueue(
          onPushRegistered()
        )
    }

    private fun onPushRegistered(): (result: Result<Unit>) -> Unit = { result ->
      if (!result.isSuccess) {
        result.error().message
      }
    }

    /**
     * The callback captures user and context so that success can register the push device, and
     * failure can log the app's user.id rather than its chatId.
     */
    private fun onAuthResult(user: User, context: Context): (Result<*>) -> Unit {
      return { result ->
        if (result.isSuccess) {
          registerPushToken(context)
        } else {
          // This adds a log line only, not a recorded exception.
          FirebaseCrashlytics.getInstance()
            .log("Could not authenticate user with id ${user.id}")
        }
      }
    }
  }
}
