// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: a plain list of the channels the in-memory chat client holds.
package io.getstream.chat.android.ui.channel.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import io.getstream.chat.android.client.models.Channel

class ChannelListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
    private var channels: List<Channel> = emptyList()
    private var clickListener: ChannelClickListener? = null
    private var longClickListener: ChannelLongClickListener? = null
    private var moreOptionsListener: ChannelClickListener? = null

    init {
        addView(ListView(context).also { list ->
            list.adapter = adapter
            list.setOnItemClickListener { _, _, position, _ -> clickListener?.onClick(channels[position]) }
            // An unhandled long press opens the channel's options, as the swipe action does in the SDK.
            list.setOnItemLongClickListener { _, _, position, _ ->
                val channel = channels[position]
                longClickListener?.onLongClick(channel) == true ||
                    moreOptionsListener?.let { it.onClick(channel); true } ?: false
            }
        })
    }

    fun setChannels(channels: List<Channel>) {
        this.channels = channels
        adapter.clear()
        // Each row is only the channel's name, or its members' names joined by commas when the
        // name is empty; the SDK's rows also show an avatar, the last message and an unread count.
        adapter.addAll(channels.map { channel -> channel.name.ifEmpty { channel.members.joinToString { it.user.name } } })
    }

    fun setChannelItemClickListener(listener: ChannelClickListener?) {
        clickListener = listener
    }

    fun setChannelLongClickListener(listener: ChannelLongClickListener?) {
        longClickListener = listener
    }

    fun setMoreOptionsClickListener(listener: ChannelClickListener?) {
        moreOptionsListener = listener
    }

    fun interface ChannelClickListener {
        fun onClick(channel: Channel)
    }

    fun interface ChannelLongClickListener {
        fun onLongClick(channel: Channel): Boolean
    }
}
