/*
 * Feeds paged OpenRatingItem lists into a RecyclerView, inflating one row layout per holder and
 * binding items as they scroll in. Diffing treats equal ids as the same row and uses data class
 * equality to decide whether a row must be rebound.
 */
package quadalor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import androidx.paging.PagedListAdapter

import com.guudjob.aconnect.R

class QuadaLorAdapter : PagedListAdapter<OpenRatingItem, OpenRatingViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: OpenRatingViewHolder, position: Int) {
        // getItem yields null for a position not yet loaded, so the holder is left as it is until
        // the data arrives.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenRatingViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_company_open_rating, parent, false)
        return OpenRatingViewHolder(view)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OpenRatingItem>() {
            override fun areItemsTheSame(oldItem: OpenRatingItem, newItem: OpenRatingItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OpenRatingItem, newItem: OpenRatingItem): Boolean =
                oldItem == newItem
        }
    }
}
