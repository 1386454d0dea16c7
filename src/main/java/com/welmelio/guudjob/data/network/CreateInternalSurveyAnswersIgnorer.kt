/*
 * Takes a create-internal-survey-answers response and returns Unit, dropping it wherever a
 * Function1 callback is expected.
 */
package com.welmelio.guudjob.data.network

import com.welmelio.guudjob.data.network.response.CreateInternalSurveyAnswersResponse

object CreateInternalSurveyAnswersIgnorer : Function1<CreateInternalSurveyAnswersResponse, Unit> {
    override fun invoke(p1: CreateInternalSurveyAnswersResponse) {
        // The response is ignored
    }
}
