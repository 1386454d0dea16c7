/*
 * Converts the draft answers of a performance survey response into SurveyAnswer models in response
 * order.
 */
package app.mapper

import com.welmelio.guudjob.android.models.SurveyAnswer
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyDraftAnswersNetworkResponse

class SurveyAnswersMapper {

    fun mapSurveyAnswers(response: GetPerformanceSurveyDraftAnswersNetworkResponse): List<SurveyAnswer> {

        // A null answers list throws, while an empty one returns an empty list.
        val surveyAnswers = response.answers
                ?: throw Exception("missing survey answers list")

        return mutableListOf<SurveyAnswer>().apply {

            surveyAnswers.forEach {

                // id and questionId are required for each answer. Missing content becomes an empty
                // string, so an unanswered draft entry still maps.
                add(

                        SurveyAnswer(

                                id = it.id ?: throw Exception("missing id"),
                                questionId = it.questionId ?: throw Exception("missing question id"),
                                content = it.content ?: ""
                        )

                )

            }

        }

    }

}
