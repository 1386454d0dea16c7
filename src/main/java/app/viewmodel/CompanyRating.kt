/*
 * Sends an open company rating for the id in companyId, with coordinates only when a position is
 * given.
 */
package app.viewmodel

import app.rating6.RatingViewModel
import com.welmelio.guudjob.android.restV1.RestServices

@Suppress("unused")
class CompanyRating : RatingViewModel() {

    /**
     * Must be assigned before sendRating runs, or the lateinit read throws.
     */
    lateinit var companyId: String

    override fun sendRating(
        services: RestServices,
        ratedUserName: String,
        rating: Int,
        comment: String,
        position: Pair<Double, Double>?
    ) {
        services.createCompanyOpenRating(ratedUserName, comment, rating, companyId, position?.first, position?.second, this)
    }
}
