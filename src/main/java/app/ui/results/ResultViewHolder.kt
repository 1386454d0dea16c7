/*
 * Base row holder: bind stores the item and passes it to the subclass's show, and the subclass
 * calls onClick to hand that stored item to the listener given through setListener.
 */
package app.ui.results

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CompanyClickListener
import app.models.search.SearchResultItem

/**
 * A row of a result list; a tap reports the item bound last to the listener.
 */
abstract class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var listener: CompanyClickListener<in SearchResultItem>? = null
    private var item: SearchResultItem? = null

    fun setListener(listener: CompanyClickListener<in SearchResultItem>) {
        this.listener = listener
    }

    fun bind(item: SearchResultItem) {
        this.item = item
        show(item)
    }

    protected abstract fun show(item: SearchResultItem)

    protected fun onClick() {
        // A tap before the first bind or before setListener is dropped without any effect.
        item?.let { listener?.onItemClick(it) }
    }
}
