/*
 * Keeps its own copy of the selected profiles and shows them as rows, each bound with the
 * allowRemove flag and the optional RemoveListener. Callers change the list with addProfile,
 * removeProfile or setProfiles, each of which sends the matching change notice. A tap on remove
 * only calls the listener, so the listener must call removeProfile for the row to go.
 */
package app.pritenor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profiles.CompanyProfile
import com.guudjob.aconnect.R

class SelectedProfilesAdapter(private val listener: RemoveListener? = null, private val allowRemove: Boolean = true): RecyclerView.Adapter<SelectedProfileViewHolder>() {

    /**
     * Separate from any list passed to setProfiles, so later changes to the caller's list do not
     * show until setProfiles runs again.
     */
    private val profiles: ArrayList<CompanyProfile> = arrayListOf()

    interface RemoveListener {
        fun onRemoveClick(item: CompanyProfile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedProfileViewHolder =
        SelectedProfileViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_acknowledgement_selected, parent, false),
            listener
        )

    override fun getItemCount(): Int = profiles.size

    fun addProfile(item: CompanyProfile) {
        profiles.add(item)
        // The new item is last, so its index is size minus one: adding to two items notifies
        // position 2.
        notifyItemInserted(profiles.size - 1)
    }

    fun removeProfile(item: CompanyProfile) {
        // The index is taken before removal; an item not in the list, e.g. after a second tap on
        // remove, changes nothing.
        val itemIndex = profiles.indexOf(item)
        if (itemIndex < 0) return
        // remove drops the first equal item, the same one indexOf found.
        profiles.remove(item)
        notifyItemRemoved(itemIndex)
    }

    override fun onBindViewHolder(holder: SelectedProfileViewHolder, position: Int) {
        holder.bind(profiles[position], allowRemove)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setProfiles(profiles: List<CompanyProfile>?) {
        // Clearing first means a null argument leaves the list empty rather than unchanged.
        this.profiles.clear()
        profiles?.let {
            this.profiles.addAll(it)
        }
        notifyDataSetChanged()
    }
}
