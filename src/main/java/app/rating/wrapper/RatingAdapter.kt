/*
 * Shows a list of RatingEvents. Each item's viewType picks a holder from RatingViewHolderFactory,
 * which also gives every new holder the selection listener, and binding hands the event to that
 * holder.
 */
package app.rating.wrapper

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RatingAdapter(private val selectionListener: ActionEvent) :
    RecyclerView.Adapter<RatingViewHolder>() {

    private var ratings = emptyList<RatingEvent>()

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        val rating = ratings[position]

        holder.bind(rating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        return RatingViewHolderFactory.createViewHolder(parent, viewType, selectionListener)
    }

    fun setRatings(value: List<RatingEvent>) {
        // The whole list is replaced, so the full refresh below is needed for the rows to update.
        ratings = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = ratings.size

    override fun getItemViewType(position: Int): Int {
        return ratings[position].viewType
    }

}
