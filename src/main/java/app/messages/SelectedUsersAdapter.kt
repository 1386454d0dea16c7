/*
 * An adapter for a growing list of selected chat users, with single-item insert and remove
 * notifications. Rows are SelectedUserViewHolder instances that share the adapter's removal
 * listener. Duplicates are not filtered out, so the same user can appear more than once.
 */
package app.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import io.getstream.chat.android.client.models.User

class SelectedUsersAdapter(
    private var listener: OnUserRemoveListener?
) : RecyclerView.Adapter<SelectedUserViewHolder>() {

    /**
     * The backing list; getUsers hands it out directly, so callers see later changes.
     */
    private val users = ArrayList<User>()

    fun addUser(user: User) {
        users.add(user)
        // The new user is appended last, so its position is size minus one; with 3 users, it
        // notifies position 3.
        notifyItemInserted(users.size - 1)
    }

    fun addUsers(newUsers: List<User>) {
        users.addAll(newUsers)
        // Appends to the existing users rather than replacing them, then refreshes every row.
        notifyDataSetChanged()
    }

    fun getUsers(): List<User> {
        return users
    }

    override fun onBindViewHolder(holder: SelectedUserViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedUserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_get_stream_user_selected, parent, false)
        return SelectedUserViewHolder(view, listener)
    }

    fun removeUser(user: User) {
        // The lookup uses equals and finds the first match; a user not in the list returns -1 and
        // nothing changes.
        val position = users.indexOf(user)
        if (position < 0) return
        // remove also drops the first match, so the notified position matches the item actually
        // removed.
        users.remove(user)
        notifyItemRemoved(position)
    }

    interface OnUserRemoveListener {

        fun onUserRemove(user: User)
    }
}
