// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.client.models.FilterObject

/** Sort order of a query; the in-memory stand-in keeps results in creation order. */
class QuerySort<T : Any>

/**
 * Has no sort or presence field, unlike the SDK's request.
 */
data class QueryUsersRequest(val filter: FilterObject, val offset: Int, val limit: Int)

/** Asks to watch a channel: the stand-in adds the current user as a watcher member. */
class WatchChannelRequest
