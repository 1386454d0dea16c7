/*
 * Lists rooms with at most one highlighted row, tracked by position. A row click only reports the
 * Room to the listener; the highlight changes only when the caller calls setSelectedPosition, so
 * the caller must map the room back to its position.
 */
package app.ideas

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Room

/**
 * The rooms list is used directly, not copied, so addRooms also grows the list the caller passed
 * in.
 */
class RoomAdapter(private val rooms: MutableList<Room> = mutableListOf(), private val listener: RoomSelectionListener) : RecyclerView.Adapter<RoomViewHolder>() {

    /**
     * Starts at NO_POSITION, so no row is highlighted until a selection is set.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    @SuppressLint("NotifyDataSetChanged")
    fun addRooms(newRooms: List<Room>) {
        rooms.addAll(newRooms)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_room, parent, false)
        return RoomViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val item = rooms[position]
        holder.bind(item, listener, selectedPosition == position)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    // Refreshes both the previously and the newly selected row.
    fun setSelectedPosition(value: Int) {
        val previous = selectedPosition
        selectedPosition = value
        notifyItemChanged(previous)
        notifyItemChanged(value)
    }

    interface RoomSelectionListener {
        fun onRoomSelected(room: Room)
    }

}
