/*
 * Binds one profile row, with the name and avatar taken from the profile and a select button that
 * passes the profile to the optional listener.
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

class ProfileViewHolder2(itemView: View, private val listener : ProfileSelectorAdapter.OnProfileSelectedListener?) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(profile: CompanyProfile){
        // The name and avatar are set only when fullName is non-null; otherwise both views are
        // left untouched.
        profile.fullName?.let{
            itemView.findViewById<TextView>(ResourceIds.profileNameText).text = it
            itemView.findViewById<AvatarView>(ResourceIds.profileAvatar).setItem(AvatarItem(it, profile.avatarUrl))

        }

        // The click handler is set again on every bind, so a reused row reports the profile it now
        // shows; a null listener makes taps do nothing.
        itemView.findViewById<AppCompatImageButton>(ResourceIds.selectButton).setOnClickListener {
            onProfileClicked(this, profile, it)
        }
    }

    companion object{
        private fun onProfileClicked(holder: ProfileViewHolder2, profile : CompanyProfile, view: View){
            holder.listener?.onProfileSelected(profile)
        }
    }

}
