/*
 * Copies survey percentage and target from the results entity into SimpleSurveyResults, with no
 * null checks or defaults applied.
 */
package app.mapper

import com.welmelio.guudjob.android.restV1.entity.SurveyResultsEntity
import com.welmelio.guudjob.data.network.response.SimpleSurveyResults

class SurveyResultsMapper {

    companion object {

        fun toSimpleSurveyResults(surveyResultsEntity: SurveyResultsEntity) : SimpleSurveyResults {
            return SimpleSurveyResults(
                    surveyResultsEntity.surveyPercentage,
                    surveyResultsEntity.surveyTarget
            )
        }
    }
}
