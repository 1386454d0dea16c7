/*
 * Binds one room row: avatar and label from the room's name and icon, the selected state from the
 * adapter, and a click that passes the room to the listener.
 */
package app.ideas

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Room
import com.welmelio.guudjob.userinterface.views.AvatarView

class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: AvatarView = itemView.findViewById(R.id.imgRoom)
    private val nameText: TextView = itemView.findViewById(R.id.txtRoom)

    fun bind(room: Room, onItemSelectedListener: RoomAdapter.RoomSelectionListener, selected: Boolean) {
        avatarView.setItem(AvatarItem(room.name, room.icon))
        nameText.text = room.name
        // Set on every bind so a recycled row does not keep the highlight of the row it showed
        // before.
        itemView.isSelected = selected
        itemView.setOnClickListener { onItemSelectedListener.onRoomSelected(room) }
    }

}
