package app.items

import app.models.search.SearchResultItem
import com.welmelio.guudjob.android.models.GenericRating

/**
 * Turns the loaded ratings into timeline rows. It may keep state between calls, such as section
 * headers already emitted, which reset clears before a reload.
 */
abstract class TimelineConverter {

    abstract fun reset()

    abstract fun convert(ratings: List<GenericRating>): List<SearchResultItem>
}
