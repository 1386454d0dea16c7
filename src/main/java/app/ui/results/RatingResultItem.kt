/*
 * Pairs a RatingEvent, which fixes the row's view type, with the GenericRating shown, so one
 * object serves as a search result and a timeline item.
 */
package app.ui.results

import app.items.TimelineItem
import app.models.search.SearchResultItem
import app.rating.wrapper.RatingEvent
import app.timeline.TimelineFragment
import com.welmelio.guudjob.android.models.GenericRating

/**
 * A rating row, shown with the rating row of its kind; in a timeline a tap opens the rating.
 */
class RatingResultItem(val event: RatingEvent, val rating: GenericRating) : SearchResultItem(), TimelineItem {

    override val viewType: Int = event.viewType

    /**
     * The fragment calls accept and the item answers by opening its own rating.
     */
    override fun accept(fragment: TimelineFragment) {
        fragment.openRating(rating)
    }
}
