/*
 * Exposes the injected SurveyAnswersMapper as a Function1 that converts a performance-survey draft
 * answers response into a List of SurveyAnswer, delegating entirely to mapSurveyAnswers.
 */
package com.welmelio.guudjob.data.network

import app.mapper.SurveyAnswersMapper
import com.welmelio.guudjob.android.models.SurveyAnswer
import com.welmelio.guudjob.data.network.response.GetPerformanceSurveyDraftAnswersNetworkResponse

class SurveyAnswersListMapper(
    private val mapper: SurveyAnswersMapper
) : Function1<GetPerformanceSurveyDraftAnswersNetworkResponse, List<SurveyAnswer>> {
    override fun invoke(networkResponse: GetPerformanceSurveyDraftAnswersNetworkResponse): List<SurveyAnswer>
        = mapper.mapSurveyAnswers(networkResponse)
}
