/*
 * Lets a screen open the rating behind a tapped RecognitionsAdapter row.
 */
package adapters

import com.welmelio.guudjob.android.models.Rating

/**
 * Receives the rating of a tapped row.
 */
interface RecognitionsCallback {
    fun openRating(rating: Rating)
}
