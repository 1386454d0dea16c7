/*
 * Maps the internal surveys response into Survey models with id, name and block ids.
 */
package app.mapper

import com.welmelio.guudjob.android.models.Survey
import com.welmelio.guudjob.data.network.response.GetInternalSurveysNetworkResponse

class SurveysMapper {

    fun toSurveys(response: GetInternalSurveysNetworkResponse): List<Survey> {
        // A null survey list throws. Within each survey, a missing id, name or blocks list throws
        // and aborts the whole mapping.
        return response.surveys?.map { survey ->
            Survey(survey.id ?: throw Exception("missing id"),
                survey.name ?: throw Exception("missing name"),
                survey.blocks?.let { SurveyBlocksMapper().toIdentifiables(it) } ?: throw Exception("missing blocks in survey")
            )
        } ?: throw Exception("missing survey list")
    }
}
