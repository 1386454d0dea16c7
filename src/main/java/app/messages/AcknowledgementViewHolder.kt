/*
 * Binds one chat user to a row, filling in the name and an avatar built from the user's name and
 * image. The acknowledge button is shown and wired only when a listener is supplied; otherwise it
 * is hidden.
 */
package app.messages

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds
import app.avatar.AvatarItem
import com.welmelio.guudjob.userinterface.views.AvatarView
import io.getstream.chat.android.client.models.User

class AcknowledgementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private fun onAcknowledgeClicked(
        listener: AcknowledgementSelectorAdapter.OnAcknowledgeListener,
        user: User,
        view: View
    ) {
        listener.onAcknowledge(user)
    }

    fun bind(user: User, listener: AcknowledgementSelectorAdapter.OnAcknowledgeListener?) {
        // The views are looked up again on each bind, so the holder keeps no cached references.
        itemView.findViewById<TextView>(ResourceIds.userNameText).text = user.name
        itemView.findViewById<AvatarView>(ResourceIds.userAvatar).item =
            AvatarItem(user.name, user.image)
        // The else branch matters for recycled rows: without it, a row last bound with a listener
        // would keep its visible button.
        if (listener != null) {
            itemView.findViewById<AppCompatImageButton>(ResourceIds.acknowledgeButton).visibility =
                View.VISIBLE
            // Each bind replaces the click listener, so a click reports the user bound most
            // recently rather than an earlier one.
            itemView.findViewById<AppCompatImageButton>(ResourceIds.acknowledgeButton)
                .setOnClickListener { v ->
                    onAcknowledgeClicked(
                        listener,
                        user,
                        v
                    )
                }
        } else {
            itemView.findViewById<AppCompatImageButton>(ResourceIds.acknowledgeButton).visibility =
                View.GONE
        }
    }
}
