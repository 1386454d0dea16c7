/*
 * Binds a selected profile to a row that shows the name and avatar, and shows a remove button only
 * when the adapter allows removal. A tap on that button passes the bound profile to the adapter's
 * RemoveListener, if one was given.
 */
package app.pritenor

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarItem
import app.profiles.CompanyProfile
import app.resources3.ResourceIds
import com.welmelio.guudjob.userinterface.views.AvatarView

class SelectedProfileViewHolder(
    itemView: View,
    private val listener: SelectedProfilesAdapter.RemoveListener?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: CompanyProfile, removable: Boolean) {
        // With no full name, neither name nor avatar is set, so a recycled row keeps the previous
        // values.
        item.fullName?.let { contactName ->
            itemView.findViewById<TextView>(ResourceIds.selectedProfileName).text = contactName
            itemView.findViewById<AvatarView>(ResourceIds.selectedProfileAvatar).item = AvatarItem(contactName, item.avatarUrl)
        }
        if (removable) {
            itemView.findViewById<AppCompatImageButton>(ResourceIds.removeButton).visibility = View.VISIBLE
            // The click listener is set again on each bind, replacing the one from the row's
            // earlier item, so a tap reports the profile of the latest bind.
            itemView.findViewById<AppCompatImageButton>(ResourceIds.removeButton)
                .setOnClickListener { onRemoveClicked(item, it) }
        } else {
            itemView.findViewById<AppCompatImageButton>(ResourceIds.removeButton).visibility = View.GONE
        }
    }

    private fun onRemoveClicked(item: CompanyProfile, view: View) {
        // With no listener, a tap does nothing; the row is not removed here.
        listener?.onRemoveClick(item)
    }
}
