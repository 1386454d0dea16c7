/*
 * Shows a fixed list of profiles, each row inflated from the group acknowledgement profile layout
 * and filled by ProfileViewHolder.bind. The adapter has no way to change its list, so new data
 * needs a new adapter.
 */
package app.pritenor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import com.welmelio.guudjob.android.models.Profile

class ProfileListAdapter(private val profiles: List<Profile>): RecyclerView.Adapter<ProfileViewHolder>() {

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(profiles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_acknowledgement_profile, parent, false)
        )
}
