/*
 * Subclasses fill the row in bind, which BaseCompanyAdapter calls for each position it shows.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder that shows one item of type T.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
