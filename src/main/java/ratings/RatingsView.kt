/*
 * Implemented by screens able to display a list of ratings.
 */
package ratings

import com.welmelio.guudjob.android.models.GenericRating

interface RatingsView {
    fun showRatings(ratings: List<GenericRating>)
}
