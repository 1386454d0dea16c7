/*
 * Takes a create-internal-survey-answers response and returns Unit, so the result can be dropped
 * wherever a Function1 is expected.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreateInternalSurveyAnswersResponse

object CreateInternalSurveyAnswersDiscarder : Function1<CreateInternalSurveyAnswersResponse, Unit> {
    override fun invoke(p1: CreateInternalSurveyAnswersResponse) {
        // The response is ignored
    }
}
