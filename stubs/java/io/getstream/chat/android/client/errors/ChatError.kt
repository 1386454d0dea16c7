// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.errors

open class ChatError(val message: String? = null, val cause: Throwable? = null)
