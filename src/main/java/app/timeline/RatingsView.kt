/*
 * Contract for views that receive a list of ratings to show.
 */
package app.timeline

import com.welmelio.guudjob.android.models.GenericRating

interface RatingsView {

    fun showRatings(ratings: List<GenericRating>)

}
