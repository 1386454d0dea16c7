package channelrequest

import io.getstream.chat.android.client.call.Call
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.client.api.models.WatchChannelRequest
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message

/**
 * Group of functions on a channel
 *
 */
public class ChannelRequests(
    private val channelType: String,
    private val channelId: String,
    private val client: ChatClient
) {
    /**
     * Built once from the constructor values, e.g. type "messaging" and id "general" give
     * "messaging:general".
     */
    private val cid = "$channelType:$channelId"

    /** Add members to a channel
     * @param memberIds - list of user ids to add to a channel
     * @param systemMessage - optional system message
     */
    public fun addMembers(
        memberIds: List<String>,
        systemMessage: Message? = null,
    ): Call<Channel> =
        client.addMembers(channelType, channelId, memberIds, systemMessage)

    /**
     * Bans user to a current channel
     */
    public fun banUser(
        targetId: String,
        reason: String?,
        timeout: Int?
    ): Call<Unit> =
        client.banUser(
            targetId = targetId,
            channelType = channelType,
            channelId = channelId,
            reason = reason,
            timeoutInMinutes = timeout
        )

    /** Update channel data
     * @param memberIds - list of user ids
     * @param extraData - any data you might want to set
     */
    public fun updateChannel(
        memberIds: List<String>,
        extraData: Map<String, Any>,
    ): Call<Channel> {
        // memberIds and extraData go through unchanged, so an empty list or map is forwarded as
        // given.
        return client.updateChannel(
            channelType,
            channelId,
            memberIds,
            extraData
        )
    }

    /** Delete channel */
    public fun delete(): Call<Channel> = client.delete(channelType, channelId)

    /** Delete message */
    public fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> =
        client.deleteMessage(messageId, hard)

    /*
     * Mutes current channel
     */
    public fun muteChannel(expiration: Int? = null): Call<Unit> {
        // expiration is passed by name and defaults to null when the caller leaves it out.
        return client.muteChannel(channelType, channelId, expiration = expiration)
    }

    /**
     * Queries members of the current channel
     *
     * @param offset     the offset
     * @param limit      the limit
     * @param filter     members filter
     * @param sort       members sort
     * @param members    list of members, which are filtered.
     */
    public fun queryMembers(
        offset: Int,
        limit: Int,
        filter: FilterObject,
        sort: QuerySort<Member>,
        members: List<Member> = emptyList()
    ): Call<List<Member>> = client.queryMembers(
        channelType,
        channelId,
        offset,
        limit,
        filter,
        sort,
        members
    )

    /** Remove members from a channel
     * @param memberIds - list of user ids to remove from a channel
     * @param systemMessage - optional system message
     */
    public fun removeMembers(
        memberIds: List<String>,
        systemMessage: Message? = null,
    ): Call<Channel> =
        client.removeMembers(channelType, channelId, memberIds, systemMessage)

    /**
     * Unbans user from the current channel
     */
    public fun unbanUser(targetId: String): Call<Unit> =
        client.unbanUser(
            targetId = targetId,
            channelType = channelType,
            channelId = channelId
        )

    /** Sends a message to the channel */
    public fun sendMessage(
        message: Message,
        isRetrying: Boolean = false,
    ): Call<Message> =
        client.sendMessage(
            channelType,
            channelId,
            message,
            isRetrying
        )

    /**
     * Shadow bans user from a current channel
     */
    public fun shadowBan(
        targetId: String,
        reason: String?,
        timeout: Int?
    ): Call<Unit> =
        client.shadowBan(
            targetId = targetId,
            channelType = channelType,
            channelId = channelId,
            reason = reason,
            timeoutInMinutes = timeout
        )

    /**
     * Unmutes user from the current channel
     */
    public fun unmuteUser(targetId: String): Call<Unit> =
        client.unmuteUser(
            targetId = targetId,
            channelType = channelType,
            channelId = channelId
        )

    /*
     * Unmutes the current channel
     */
    public fun unmuteChannel(): Call<Unit> =
        client.unmuteChannel(channelType, channelId)

    /**
     * Pins a message to a current channel
     */
    public fun pinMessage(message: Message): Call<Message> {
        // Only the message is passed, so the channel type and id held here play no part in this
        // call.
        return client.pinMessage(
            message,
        )
    }

    /**
     * Partial update of a channel
     */
    public fun updatePartial(
        set: Map<String, Any> = emptyMap(),
        unset: List<String> = emptyList()
    ): Call<Channel> {
        // Both set and unset default to empty, so either one can be given alone.
        return client.updatePartial(channelType, channelId, set, unset)
    }

    /**
     * Watch to a channel
     */
    public fun watch(): Call<Channel> {
        // A new WatchRequest with default settings is built on every call.
        return client.watch(channelType, channelId, WatchChannelRequest())
    }
}
