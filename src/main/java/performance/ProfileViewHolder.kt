package performance

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import com.guudjob.aconnect.R
import com.welmelio.guudjob.userinterface.views.AvatarView
import app.profiles.CompanyProfile

class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val container: View = itemView.findViewById(R.id.itemProfileSearchConstraintLayout)
    private val avatarView: AvatarView = itemView.findViewById(R.id.itemProfileSearchPicture)
    private val nameView: TextView = itemView.findViewById(R.id.itemProfileSearchName)

    /**
     * Runs for every recycled row. Name and avatar are written on every bind; a null fullName
     * is shown as an empty name. The click listener is replaced on each
     * bind, so it always reports the current item.
     */
    fun bind(item: CompanyProfile, listener: ProfileSearchAdapter.OnProfileClickListener) {
        val fullName = item.fullName ?: ""
        nameView.text = fullName
        // A null avatar or mediumUrl gives the avatar a null URL.
        avatarView.item = AvatarItem(fullName, item.avatar?.mediumUrl)

        container.setOnClickListener { view -> onItemClicked(listener, item, view) }
    }

    private fun onItemClicked(
            listener: ProfileSearchAdapter.OnProfileClickListener,
            item: CompanyProfile,
            view: View
    ) {
        listener.onProfileSelected(item)
    }
}
