/*
 * Shows profiles in a RecyclerView, and each row is bound by ProfileViewHolder2. Every holder gets
 * the same optional listener, so a tap on a row's select button reports that row's profile. The
 * adapter keeps its own list, which setProfiles replaces as a whole.
 */
package app.pritenor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import app.profiles.CompanyProfile

class ProfileSelectorAdapter(private var listener : OnProfileSelectedListener?= null) : RecyclerView.Adapter<ProfileViewHolder2>() {

    interface OnProfileSelectedListener{
        fun onProfileSelected(profile: CompanyProfile)
    }

    /**
     * Items are copied in by setProfiles, so later changes to the caller's list do not show until
     * it is called again.
     */
    private val profiles = ArrayList<CompanyProfile>()

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: ProfileViewHolder2, position: Int) {
        holder.bind(profiles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder2 {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ProfileViewHolder2(
            layoutInflater.inflate(R.layout.item_group_acknowledgement_selector,parent,false),
            listener
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<CompanyProfile>?) {
        // A null argument leaves the list empty, and the whole list is redrawn because no per-item
        // changes are tracked.
        this.profiles.clear()
        profiles?.let{
            this.profiles.addAll(it)
        }

        notifyDataSetChanged()
    }

}
