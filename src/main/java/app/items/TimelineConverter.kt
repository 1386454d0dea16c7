/*
 * Default converter from GenericRating lists to result rows. It keeps no state, so reset does
 * nothing, and subclasses may override both methods.
 */
package app.items

import app.models.search.SearchResultItem
import app.rating.wrapper.RatingEvent
import app.ui.results.RatingResultItem
import com.welmelio.guudjob.android.models.GenericRating

/**
 * Turns the loaded ratings into timeline rows, one per rating in the same order, each shown with
 * the user who rated. It may keep state between calls, such as section headers already emitted,
 * which reset clears before a reload.
 */
open class TimelineConverter {

    open fun reset() {}

    /**
     * Each event is zipped with the rating at the same index. zip stops at the shorter of the two
     * lists.
     */
    open fun convert(ratings: List<GenericRating>): List<SearchResultItem> =
        RatingEvent.fromRatings(ratings) { it.ratingUser }
            .zip(ratings) { event, rating -> RatingResultItem(event, rating) }
}
