// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: a plain list of the messages the in-memory chat client holds for a channel.
package io.getstream.chat.android.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.ui.message.list.adapter.MessageListItemViewHolderFactory

open class MessageListFragment : Fragment() {
    var messageViewHolderFactory: MessageListItemViewHolderFactory? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val theme = args.getInt(ARG_THEME)
        val context = if (theme != 0) ContextThemeWrapper(requireContext(), theme) else requireContext()
        val result = ChatClient.instance().queryChannels(Filters.eq("cid", args.getString(ARG_CID)!!), QuerySort(), 1).execute()
        val channel = if (result.isSuccess) result.data().firstOrNull() else null
        val messages = channel?.messages.orEmpty().filter { it.deletedAt == null }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            if (args.getBoolean(ARG_SHOW_HEADER)) addView(TextView(context).apply { text = channel?.name })
            addView(ListView(context).apply {
                adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, messages.map { "${it.user.name}: ${it.text}" })
                val target = messages.indexOfFirst { it.id == args.getString(ARG_MESSAGE_ID) }
                if (target >= 0) setSelection(target)
            })
        }
    }

    class Builder(private val cid: String) {
        private var customTheme = 0
        private var showHeader = true
        private var messageId: String? = null
        private var viewHolderFactory: MessageListItemViewHolderFactory? = null

        fun customTheme(customTheme: Int): Builder = apply { this.customTheme = customTheme }

        fun showHeader(showHeader: Boolean): Builder = apply { this.showHeader = showHeader }

        fun messageId(messageId: String?): Builder = apply { this.messageId = messageId }

        fun messageViewHolderFactory(factory: MessageListItemViewHolderFactory): Builder = apply { viewHolderFactory = factory }

        fun build(): MessageListFragment = MessageListFragment().apply {
            arguments = bundleOf(ARG_CID to cid, ARG_THEME to customTheme, ARG_SHOW_HEADER to showHeader, ARG_MESSAGE_ID to messageId)
            messageViewHolderFactory = viewHolderFactory
        }
    }

    companion object {
        private const val ARG_CID = "cid"
        private const val ARG_THEME = "theme_res_id"
        private const val ARG_SHOW_HEADER = "show_header"
        private const val ARG_MESSAGE_ID = "message_id"

        @JvmStatic
        fun newInstance(cid: String, initBuilder: Builder.() -> Unit = {}): MessageListFragment =
            Builder(cid).apply(initBuilder).build()
    }
}
