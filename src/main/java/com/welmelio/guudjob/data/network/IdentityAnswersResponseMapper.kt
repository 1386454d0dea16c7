/*
 * Returns the answers response unchanged, fitting it where a response-to-result function is
 * expected without any conversion.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyAnswersResponse

object IdentityAnswersResponseMapper : (CreatePerformanceSurveyAnswersResponse) -> (CreatePerformanceSurveyAnswersResponse) {

    override fun invoke(p1: CreatePerformanceSurveyAnswersResponse): CreatePerformanceSurveyAnswersResponse {

        return p1
    }
}
