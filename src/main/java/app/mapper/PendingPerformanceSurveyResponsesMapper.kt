/*
 * Builds a paginated list of pending performance surveys from the network response. Surveys are
 * mapped inline rather than through another mapper, and page markers are copied into Pagination.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Pagination
import com.welmelio.guudjob.android.models.PendingPerformanceSurveyResponsesPaginated
import com.welmelio.guudjob.data.network.response.GetPerformancePendingSurveyItemsNetworkResponse
import com.welmelio.guudjob.data.network.response.PendingPerformanceSurvey

class PendingPerformanceSurveyResponsesMapper {

    companion object {

        fun toPendingPerformanceSurveyResponses(response: GetPerformancePendingSurveyItemsNetworkResponse): PendingPerformanceSurveyResponsesPaginated {
            // Every survey must have id, name and scope. A missing field in any entry throws and
            // discards the whole page, as does a null survey list.
            return PendingPerformanceSurveyResponsesPaginated(
                ArrayList(
                    response.performanceSurveys?.map { performanceSurvey ->
                        PendingPerformanceSurvey(
                            performanceSurvey.id ?: throw Exception("missing id"),
                            performanceSurvey.name ?: throw Exception("missing name"),
                            performanceSurvey.scope ?: throw Exception("missing scope")
                        )
                    } ?: throw Exception("missing survey list")
                ),
                response.pagination.let { pagination ->
                    pagination ?: throw Exception("missing pagination")
                    // Only the previous and next page values are carried over; the pagination null
                    // check above allows direct field access here.
                    Pagination(pagination.prevPage, pagination.nextPage)
                }
            )
        }

    }


}
