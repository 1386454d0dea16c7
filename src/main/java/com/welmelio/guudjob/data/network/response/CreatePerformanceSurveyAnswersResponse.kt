/*
 * Carries a status code and an optional performance survey response, both defaulting to null.
 */
package com.welmelio.guudjob.data.network.response

data class CreatePerformanceSurveyAnswersResponse(
    val status: Int? = null,
    val surveyResponse: PerformanceSurveyResponse? = null,
)
