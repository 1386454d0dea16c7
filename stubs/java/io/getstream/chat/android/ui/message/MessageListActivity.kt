// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: shows the message list of the channel named by the launch intent.
package io.getstream.chat.android.ui.message

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class MessageListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cid = intent.getStringExtra(EXTRA_CID)
        if (cid == null) {
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, createMessageListFragment(cid, intent.getStringExtra(EXTRA_MESSAGE_ID)))
                .commit()
        }
    }

    protected open fun createMessageListFragment(cid: String, messageId: String?): MessageListFragment =
        MessageListFragment.newInstance(cid) { messageId(messageId) }

    private companion object {
        const val EXTRA_CID = "extra_cid"
        const val EXTRA_MESSAGE_ID = "extra_message_id"
    }
}
