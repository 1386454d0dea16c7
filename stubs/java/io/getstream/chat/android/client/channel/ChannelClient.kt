// Stand-in for the getstream chat SDK (stream-chat-android), which no registry serves: a plain in-memory
// stand-in for the members the app calls.
package io.getstream.chat.android.client.channel

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message

/**
 * Passes each call to the client's method with this type and id; the SDK's ChannelClient has many
 * more, such as watch and sendMessage.
 */
class ChannelClient internal constructor(
    val channelType: String,
    val channelId: String,
    private val client: ChatClient,
) {
    val cid: String = "$channelType:$channelId"

    fun create(memberIds: List<String>, extraData: Map<String, Any>): Call<Channel> =
        client.createChannel(channelType, channelId, memberIds, extraData)

    fun addMembers(memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        client.addMembers(channelType, channelId, memberIds, systemMessage)

    fun removeMembers(memberIds: List<String>, systemMessage: Message? = null): Call<Channel> =
        client.removeMembers(channelType, channelId, memberIds, systemMessage)

    fun queryMembers(offset: Int, limit: Int, filter: FilterObject, sort: QuerySort<Member>, members: List<Member> = emptyList()): Call<List<Member>> =
        client.queryMembers(channelType, channelId, offset, limit, filter, sort, members)

    fun muteChannel(expiration: Int? = null): Call<Unit> = client.muteChannel(channelType, channelId, expiration)

    fun unmuteChannel(): Call<Unit> = client.unmuteChannel(channelType, channelId)

    fun updatePartial(set: Map<String, Any> = emptyMap(), unset: List<String> = emptyList()): Call<Channel> =
        client.updatePartial(channelType, channelId, set, unset)
}
