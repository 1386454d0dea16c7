/*
 * Returns the create-performance-survey-block-answers response unchanged, so it can serve as a
 * Function1 mapping step that performs no conversion at all.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePerformanceSurveyBlockAnswersResponse

object CreatePerformanceSurveyBlockAnswersIdentity: Function1<CreatePerformanceSurveyBlockAnswersResponse, CreatePerformanceSurveyBlockAnswersResponse> {
    override fun invoke(p1: CreatePerformanceSurveyBlockAnswersResponse): CreatePerformanceSurveyBlockAnswersResponse
            = p1
}
