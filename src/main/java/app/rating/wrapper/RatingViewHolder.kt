/*
 * Base type that the adapter binds; each subclass draws one kind of RatingEvent in bind.
 */
package app.rating.wrapper

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class RatingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(event: RatingEvent)
}
