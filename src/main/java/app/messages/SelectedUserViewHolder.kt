/*
 * Binds one selected chat user to a row with a name, an avatar and a remove button that is always
 * shown. A click reports the bound user to the listener given at construction; if that listener is
 * null, the click does nothing.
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

class SelectedUserViewHolder(
    itemView: View,
    private val listener: SelectedUsersAdapter.OnUserRemoveListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(user: User) {
        itemView.findViewById<TextView>(ResourceIds.userNameText).text = user.name
        itemView.findViewById<AvatarView>(ResourceIds.userAvatar).item = AvatarItem(user.name, user.image)
        // Setting the button visible on every bind keeps a recycled row from carrying over a
        // hidden state.
        itemView.findViewById<AppCompatImageButton>(ResourceIds.removeUserButton).visibility = View.VISIBLE
        // The lambda captures the user from this bind, so a reused row reports its current user.
        itemView.findViewById<AppCompatImageButton>(ResourceIds.removeUserButton).setOnClickListener { view ->
            onRemoveClicked(this@SelectedUserViewHolder, user, view)
        }
    }

    private fun onRemoveClicked(holder: SelectedUserViewHolder, user: User, view: View) {
        // The safe call turns a click into a no-op when no listener was given.
        holder.listener?.onUserRemove(user)
    }
}
