/*
 * Carries a survey count and a survey list, and either may be null.
 */
package com.welmelio.guudjob.data.network.response

data class GetInternalSurveysNetworkResponse(
    val surveysCount: Int?,
    val surveys: List<SurveyEntity>?
)
