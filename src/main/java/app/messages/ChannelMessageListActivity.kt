/*
 * An activity for a chat channel's message list that supplies its own fragment configuration and
 * intents for starting itself. The launcher methods put the channel id and an optional message id
 * into the intent as extras. The override uses a custom view-holder factory and theme, and keeps
 * the header visible.
 */
package app.messages

import android.content.Context
import android.content.Intent
import com.guudjob.aconnect.R
import io.getstream.chat.android.ui.message.MessageListActivity
import io.getstream.chat.android.ui.message.MessageListFragment

class ChannelMessageListActivity : MessageListActivity() {

    // Builds the message list screen for the channel with the app's theme, optionally opened at a message
    override fun createMessageListFragment(cid: String, messageId: String?): MessageListFragment {
        return MessageListFragment.newInstance(cid) {
            messageViewHolderFactory(MessageViewHolderFactory())
            customTheme(R.style.StreamUiTheme)
            showHeader(true)
            // A null messageId is passed through unchanged.
            messageId(messageId)
        }
    }

    companion object Launcher {

        @JvmStatic
        fun createIntent(context: Context, cid: String): Intent {
            // Delegates with messageId left at its null default.
            return createMessageIntent(context, cid)
        }

        fun createMessageIntent(context: Context, cid: String, messageId: String? = null): Intent {
            val intent = Intent(context, ChannelMessageListActivity::class.java)
            intent.putExtra(
                "extra_cid",
                cid
            )
            // When messageId is null, the extra is still written, with a null value.
            intent.putExtra(
                "extra_message_id",
                messageId
            )
            return intent
        }
    }
}
