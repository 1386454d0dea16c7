/*
 * Callback that the row holders call with the rating behind a tapped row.
 */
package app.rating.wrapper

import com.welmelio.guudjob.android.models.GenericRating

interface ActionEvent {

    fun onRatingSelected(rating: GenericRating)
}
