/*
 * A deep-link target that opens the chat and notifications screen. It carries no state, so its
 * Parcelable creator makes a new instance without reading anything from the parcel.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkTarget
import com.welmelio.guudjob.userinterface.chat.ChatAndNotificationsActivity

class ChatHistoryRoute : DeepLinkTarget() {
    override fun createIntent(context: Context): Intent = ChatAndNotificationsActivity.createIntent(context)

    companion object CREATOR : Parcelable.Creator<ChatHistoryRoute> {
        // Reads nothing from the parcel. Every instance is the same.
        override fun createFromParcel(parcel: Parcel): ChatHistoryRoute = ChatHistoryRoute()
        // Standard Parcelable array factory, filled with nulls.
        override fun newArray(size: Int): Array<ChatHistoryRoute?> = arrayOfNulls(size)
    }
}
