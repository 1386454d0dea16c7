/*
 * Returns the create-push-survey-block-answers response unchanged, serving as a no-op Function1
 * mapping step for that response type.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreatePushSurveyBlockAnswersResponse

object CreatePushSurveyBlockAnswersIdentity: Function1<CreatePushSurveyBlockAnswersResponse, CreatePushSurveyBlockAnswersResponse> {
    override fun invoke(p1: CreatePushSurveyBlockAnswersResponse): CreatePushSurveyBlockAnswersResponse
            = p1
}
