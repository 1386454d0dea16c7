// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.offline.plugin.configuration

import io.getstream.chat.android.client.models.UploadAttachmentsNetworkType

data class Config(
    val backgroundSyncEnabled: Boolean = true,
    val userPresence: Boolean = true,
    val persistenceEnabled: Boolean = true,
    val uploadAttachmentsNetworkType: UploadAttachmentsNetworkType = UploadAttachmentsNetworkType.CONNECTED,
)
