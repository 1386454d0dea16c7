/*
 * Spinner adapter for rooms that shows each room's name and a type-specific icon, using the same
 * item_spinner_room layout for the closed spinner and its drop-down list. Both getView and
 * getDropDownView go through createView, which reuses convertView when one is given.
 */
package app.ideas

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Room

class RoomSpinnerAdapter(context: Context, rooms: List<Room>) : ArrayAdapter<Room>(context, R.layout.item_spinner_room, R.id.txtRoomName, rooms) {

    /**
     * Maps the room type to its icon; any other type throws, so every room passed in must be a
     * feed, official or public room.
     */
    private val Room.iconRes: Int
        get() = when (roomType) {
            "feed_room" -> R.drawable.ic_room_feed
            "official_room" -> R.drawable.ic_room_official
            "public_room" -> R.drawable.ic_room_public
            else -> throw RuntimeException("unknown room type")
        }

    private fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_spinner_room, parent, false)
        val item = getItem(position)!!
        view.findViewById<TextView>(R.id.txtRoomName).text = item.name
        view.findViewById<ImageView>(R.id.imgRoom).setImageResource(item.iconRes)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

}
