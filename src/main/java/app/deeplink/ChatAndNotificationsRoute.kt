/*
 * Carries a chat channel id, a channel type and an optional message id into
 * ChatAndNotificationsActivity. createIntent copies all three into extras, and writeToParcel and
 * CREATOR save and restore them in the same order.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity

class ChatAndNotificationsRoute(private val channelId: String, private val channelType: String, private val messageId: String?) : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent =
        Intent(context, ChatAndNotificationsActivity::class.java).apply {
            putExtra("EXTRA_CHAT_CHANNEL_ID", channelId)
            putExtra("EXTRA_CHAT_CHANNEL_TYPE", channelType)
            // messageId may be null, in which case the extra is stored with a null value.
            putExtra("EXTRA_CHAT_MESSAGE_ID", messageId)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(channelId)
        dest.writeString(channelType)
        // The write order must match the read order in createFromParcel: channel id, then type,
        // then message id.
        dest.writeString(messageId)
    }

    companion object CREATOR : Parcelable.Creator<ChatAndNotificationsRoute> {
        override fun createFromParcel(parcel: Parcel): ChatAndNotificationsRoute =
            ChatAndNotificationsRoute(parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<ChatAndNotificationsRoute?> = arrayOfNulls(size)
    }
}
