// Stand-in for the getstream chat UI components (stream-chat-android-ui-components), which no registry
// serves with its client: the base of the app's message view holder factory.
package io.getstream.chat.android.ui.message.list.adapter

open class MessageListItemViewHolderFactory
