// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: a plain list of the messages the in-memory chat client holds for a channel, and
// a field with a send button below it (tagged "message_input" and "message_send") that sends a message. The
// user has read the messages it shows.
package io.getstream.chat.android.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.ChatService
import io.getstream.chat.android.client.api.models.QuerySort
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.ui.message.list.adapter.MessageListItemViewHolderFactory

open class MessageListFragment : Fragment() {
    /**
     * Kept only for the caller to read: rows here are always plain "user: text" lines, while the
     * SDK's list draws its rows through this factory.
     */
    var messageViewHolderFactory: MessageListItemViewHolderFactory? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val theme = args.getInt(ARG_THEME)
        val context = if (theme != 0) ContextThemeWrapper(requireContext(), theme) else requireContext()
        val client = ChatClient.instance()
        val cid = args.getString(ARG_CID)!!
        val result = client.queryChannels(Filters.eq("cid", cid), QuerySort(), 1).execute()
        val channel = if (result.isSuccess) result.data().firstOrNull() else null
        val lines = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        fun showMessages() {
            lines.clear()
            lines.addAll(channel?.messages.orEmpty().filter { it.deletedAt == null }.map { "${it.user.name}: ${it.text}" })
            client.getCurrentUser()?.let { ChatService.markRead(cid, it.id) }
        }
        // The lines are drawn here and again only after a send from this fragment succeeds, so
        // messages from others do not appear while it is open, unlike the SDK's live list.
        showMessages()
        val input = EditText(context).apply { tag = "message_input" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The header is only the channel name as text; the SDK's header also shows an avatar,
            // the members' status and a back button.
            if (args.getBoolean(ARG_SHOW_HEADER)) addView(TextView(context).apply { text = channel?.name })
            addView(ListView(context).apply {
                adapter = lines
                val target = channel?.messages.orEmpty().filter { it.deletedAt == null }.indexOfFirst { it.id == args.getString(ARG_MESSAGE_ID) }
                if (target >= 0) setSelection(target)
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(input)
            addView(Button(context).apply {
                tag = "message_send"
                text = "Send"
                setOnClickListener {
                    val text = input.text.toString().trim()
                    if (channel == null || text.isEmpty()) return@setOnClickListener
                    client.sendMessage(channel.type, channel.id, Message(text = text)).enqueue { sent ->
                        if (sent.isSuccess) {
                            input.text.clear()
                            showMessages()
                        }
                    }
                }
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
