/*
 * Returns its create-performance-survey-answers argument as-is, letting the response pass through
 * a Function1 mapping step without conversion.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse

object CreatePerformanceSurveyAnswersPassthrough : Function1<CreatePerformanceSurveyAnswersResponse, CreatePerformanceSurveyAnswersResponse> {
    override fun invoke(p1: CreatePerformanceSurveyAnswersResponse): CreatePerformanceSurveyAnswersResponse
        = p1
}
