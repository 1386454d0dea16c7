/*
 * Hands back the same create-performance-survey-answers response object it receives, for callers
 * that require a Function1 mapping but need none.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse

object CreatePerformanceSurveyAnswersIdentityTransform: Function1<CreatePerformanceSurveyAnswersResponse, CreatePerformanceSurveyAnswersResponse> {
    override fun invoke(arg: CreatePerformanceSurveyAnswersResponse): CreatePerformanceSurveyAnswersResponse
        = arg
}
