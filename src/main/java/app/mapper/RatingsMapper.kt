/*
 * Builds a RatingsPaginated page from a ratings response. The rates list is converted by
 * RatingMapper.transformRegularRatings, and the previous and next page markers are copied into a
 * Pagination.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.RatingsPaginated
import com.welmelio.guudjob.android.restV1.mapper.RatingMapper
import com.welmelio.guudjob.data.network.response.GetRatesNetworkResponse

class RatingsMapper {

    fun mapRatings(response: GetRatesNetworkResponse): RatingsPaginated {

        // A null rates list throws before anything is mapped. A missing pagination node also
        // throws, but only after the ratings have been converted.
        val rates = response.rates ?: throw Exception("missing ratings list")

        return RatingsPaginated(

                ratings = ArrayList(RatingMapper.transformRegularRatings(rates)),

                pagination = response.pagination
                        ?.let { pagination ->

                            Pagination(

                                    prevPage = pagination.prevPage,

                                    nextPage = pagination.nextPage

                            )

                        }
                        ?: throw Exception("missing pagination")

        )

    }


}
