/*
 * A rating summary screen shows ratings with a count and toggles progress.
 */
package app.ratings.summary

import com.welmelio.guudjob.android.models.GenericRating

interface RatingSummaryView {
    fun showRatings(ratings: List<GenericRating>, count: Int)
    fun setProgressVisible(visible: Boolean)
}
