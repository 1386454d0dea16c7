// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: loads the channels from the in-memory chat client.
package io.getstream.chat.android.ui.channel.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.getstream.chat.android.client.ChatClient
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

    init {
        setFilters(filter)
    }

    fun setFilters(filter: FilterObject) {
        ChatClient.instance().queryChannels(filter, sort, limit).enqueue { result ->
            channelsData.value = if (result.isSuccess) result.data() else emptyList()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SORT: QuerySort<Channel> = QuerySort()
    }
}

fun ChannelListViewModel.bindView(view: ChannelListView, lifecycleOwner: LifecycleOwner) {
    channels.observe(lifecycleOwner) { view.setChannels(it) }
}
