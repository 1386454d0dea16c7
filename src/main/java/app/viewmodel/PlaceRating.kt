/*
 * Sends an open rating for the Place held in place.
 */
package app.viewmodel

import app.rating6.RatingViewModel
import com.welmelio.guudjob.android.models.Place
import com.welmelio.guudjob.android.restV1.RestServices

@Suppress("unused")
class PlaceRating : RatingViewModel() {

    /**
     * Must be assigned before sendRating runs, since the rating request passes the whole Place
     * object.
     */
    lateinit var place: Place

    override fun sendRating(
        services: RestServices,
        ratedUserName: String,
        rating: Int,
        comment: String,
        position: Pair<Double, Double>?
    ) {
        // A null position sends null coordinates; otherwise both go as given.
        services.createPlaceOpenRating(ratedUserName, comment, rating, place, position?.first, position?.second, this)
    }
}
