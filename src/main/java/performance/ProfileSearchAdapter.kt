/*
 * Feeds a list of company profiles to a RecyclerView, inflating one search row per item and
 * binding it with the shared click listener. The constructor list is copied into a private list,
 * so later changes to the caller's list are not seen until updateItems replaces the contents and
 * redraws the whole list.
 */
package performance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.guudjob.aconnect.R
import app.profiles.CompanyProfile

class ProfileSearchAdapter(
        items: ArrayList<CompanyProfile>,
        private val listener: OnProfileClickListener
) : RecyclerView.Adapter<ProfileViewHolder>() {

    private val items: MutableList<CompanyProfile> = ArrayList()
    init {
        items.forEach { this.items.add(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_profile_search, parent, false)

        return ProfileViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ProfileViewHolder, position: Int) {
        viewHolder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(newItems: ArrayList<CompanyProfile>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    interface OnProfileClickListener {
        fun onProfileSelected(profile: CompanyProfile)
    }
}
