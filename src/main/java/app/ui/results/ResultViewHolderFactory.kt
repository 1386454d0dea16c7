/*
 * Every view type yields a RatingViewHolder from RatingViewHolderFactory wrapped in a
 * RatingResultViewHolder. The inner row gets a ClickForwarder first; the wrapper's init then
 * points it at its own onClick, so onRatingSelected reports the bound item to the list's listener.
 */
package app.ui.results

import android.view.ViewGroup
import app.models.search.SearchResultItem
import app.rating.wrapper.ActionEvent
import app.rating.wrapper.RatingViewHolder
import app.rating.wrapper.RatingViewHolderFactory
import com.welmelio.guudjob.android.models.GenericRating

/**
 * Builds the holder for a view type; the types are the rating row types of RatingEvent.
 */
object ResultViewHolderFactory {

    fun create(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val clicks = ClickForwarder()
        return RatingResultViewHolder(RatingViewHolderFactory.createViewHolder(parent, viewType, clicks), clicks)
    }

    /**
     * The rating row takes its click listener when built, before the holder wrapping it exists.
     */
    private class ClickForwarder : ActionEvent {
        /**
         * Does nothing until the wrapper's init replaces it.
         */
        var onClick: () -> Unit = {}

        override fun onRatingSelected(rating: GenericRating) = onClick()
    }

    private class RatingResultViewHolder(private val row: RatingViewHolder, clicks: ClickForwarder) : ResultViewHolder(row.itemView) {

        init {
            clicks.onClick = ::onClick
        }

        override fun show(item: SearchResultItem) {
            // Only RatingResultItem may be bound here; any other item makes the cast throw
            // ClassCastException.
            row.bind((item as RatingResultItem).event)
        }
    }
}
