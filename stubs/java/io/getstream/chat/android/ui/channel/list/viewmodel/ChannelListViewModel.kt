// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: loads the channels from the in-memory chat client, again after each change of the
// channels or their messages.
package io.getstream.chat.android.ui.channel.list.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatService
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.FilterObject
import io.getstream.chat.android.ui.channel.list.ChannelListView

class ChannelListViewModel(
    filter: FilterObject,
    private val sort: QuerySort<Channel> = DEFAULT_SORT,
    private val limit: Int = 30,
) : ViewModel() {
    private val channelsData = MutableLiveData<List<Channel>>()
    val channels: LiveData<List<Channel>> = channelsData
    private var filter = filter
    private val main = Handler(Looper.getMainLooper())
    private val refresh: () -> Unit = { main.post { setFilters(this.filter) } }

    init {
        setFilters(filter)
        ChatService.watch(refresh)
    }

    override fun onCleared() = ChatService.unwatch(refresh)

    fun setFilters(filter: FilterObject) {
        this.filter = filter
        ChatClient.instance().queryChannels(filter, sort, limit).enqueue { result ->
            channelsData.value = if (result.isSuccess) result.data() else emptyList()
        }
    }

    companion object {
        /**
         * An empty sort with no ordering field, unlike the SDK's default, which orders channels by
         * last_updated, newest first.
         */
        @JvmField
        val DEFAULT_SORT: QuerySort<Channel> = QuerySort()
    }
}

fun ChannelListViewModel.bindView(view: ChannelListView, lifecycleOwner: LifecycleOwner) {
    channels.observe(lifecycleOwner) { view.setChannels(it) }
}
