/*
 * Shows ratings in a RecyclerView by turning each list into RatingEvent rows. Each row's viewType
 * picks the holder that RatingViewHolderFactory builds. The adapter passes itself to every holder
 * as the ActionEvent, so a tapped rating comes back through onRatingSelected and goes on to the
 * RecognitionsCallback.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rating.wrapper.ActionEvent
import app.rating.wrapper.RatingEvent
import app.rating.wrapper.RatingViewHolder
import app.rating.wrapper.RatingViewHolderFactory
import com.welmelio.guudjob.android.models.GenericRating
import com.welmelio.guudjob.android.models.Rating

/**
 * Recognitions as rating rows, each showing who gave it; a tap reports the row's rating.
 */
class RecognitionsAdapter(ratings: List<Rating>, private val callback: RecognitionsCallback) :
    RecyclerView.Adapter<RatingViewHolder>(), ActionEvent {

    /**
     * The rows are built from the constructor list and replaced whole on setItems.
     */
    private var events: List<RatingEvent> = toEvents(ratings)

    fun setItems(ratings: List<Rating>) {
        events = toEvents(ratings)
        // A full redraw is needed because every row is rebuilt.
        notifyDataSetChanged()
    }

    private fun toEvents(ratings: List<Rating>): List<RatingEvent> =
        RatingEvent.fromRatings(ratings) { it.ratingUser }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder =
        RatingViewHolderFactory.createViewHolder(parent, viewType, this)

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun getItemCount(): Int = events.size

    /**
     * The viewType comes from the row's event, so onCreateViewHolder receives the matching kind.
     */
    override fun getItemViewType(position: Int): Int = events[position].viewType

    override fun onRatingSelected(rating: GenericRating) {
        (rating as? Rating)?.let { callback.openRating(it) }
    }
}
