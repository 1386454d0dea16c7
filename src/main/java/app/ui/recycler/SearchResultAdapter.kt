/*
 * Shows search result items in a RecyclerView. Each item's viewType picks the holder that
 * ResultViewHolderFactory creates, and every holder gets the same click listener. setItems
 * replaces the whole list and refreshes every row.
 */
package app.ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.models.search.SearchResultItem
import app.adapter.CompanyClickListener
import app.ui.results.ResultViewHolder
import app.ui.results.ResultViewHolderFactory

class SearchResultAdapter(private val listener: CompanyClickListener<in SearchResultItem>) : RecyclerView.Adapter<ResultViewHolder>() {

    private val items = mutableListOf<SearchResultItem>()

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        // The listener is set once at creation, because a holder is later rebound to other
        // positions.
        return ResultViewHolderFactory.create(parent, viewType).also { it.setListener(listener) }
    }

    fun setItems(newItems: List<SearchResultItem>) {
        items.clear()
        items += newItems
        // The full refresh is used because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType
}
