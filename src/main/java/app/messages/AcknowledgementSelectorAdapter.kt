/*
 * A RecyclerView adapter that shows a replaceable list of chat users, each row bound by
 * AcknowledgementViewHolder. The optional listener is handed to every row on bind, and whether it
 * is null decides whether rows offer an acknowledge button.
 */
package app.messages

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import io.getstream.chat.android.client.models.User

class AcknowledgementSelectorAdapter(
    private val listener: OnAcknowledgeListener? = null
) : RecyclerView.Adapter<AcknowledgementViewHolder>() {

    /**
     * The adapter owns this copy of the users; setUsers refills it instead of keeping the caller's
     * list.
     */
    private val users = ArrayList<User>()

    override fun onBindViewHolder(holder: AcknowledgementViewHolder, position: Int) {
        // The same listener instance, possibly null, goes to every row.
        holder.bind(users[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcknowledgementViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_group_acknowledgement_selector, parent, false)
        return AcknowledgementViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUsers(newUsers: List<User>) {
        users.clear()
        users.addAll(newUsers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return users.size
    }

    interface OnAcknowledgeListener {

        fun onAcknowledge(user: User)
    }
}
