package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that shows one item of type T; bind is called again each time the row is reused.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: T)
}
