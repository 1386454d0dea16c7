// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls. The in-memory client keeps its state for the process only.
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.offline.plugin.configuration.Config

/**
 * It only holds its arguments: nothing here keeps channels or messages on disk, whatever
 * persistenceEnabled says, unlike the SDK's offline plugin, which keeps them in a local database.
 */
class StreamOfflinePluginFactory(val config: Config, val appContext: Context) : PluginFactory
