/*
 * Returns the create-performance-survey-answers response unchanged, filling a Function1 mapper
 * slot when no conversion is needed; the same instance comes back.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse

object CreatePerformanceSurveyAnswersIdentity : Function1<CreatePerformanceSurveyAnswersResponse, CreatePerformanceSurveyAnswersResponse> {
    override fun invoke(networkResponse: CreatePerformanceSurveyAnswersResponse): CreatePerformanceSurveyAnswersResponse
        = networkResponse
}
